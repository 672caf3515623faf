package failedpayment

import androidx.fragment.app.Fragment

/**
 * Creates a new [FailedPaymentFragment].
 * @param finishingRequestKey The request key which will be triggered when we are done with whatever we are doing.
 */
fun newInstance(
    finishingRequestKey: String
): Fragment = FailedPaymentFragment().apply {
    // Set right after construction, before the fragment is attached; it is read when the view
    // model emits a close event.
    this.finishingRequestKey = finishingRequestKey
}
