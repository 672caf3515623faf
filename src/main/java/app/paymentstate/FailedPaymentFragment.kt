/*
 * Hosts the failed payments screen as a child fragment and closes through the navigator when that
 * child posts a result under its key.
 */
package app.paymentstate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.bootstrap.LayoutResIds
import app.bootstrap.StringResIds
import app.navigation.getNavigator
import com.dormeria.ui.screens.BaseBindingFragment

/**
 * The failed-payment primer: holds the failed payments screen and closes once that screen is done (the rides are
 * paid or none is left).
 */
class FailedPaymentFragment : BaseBindingFragment<ViewBinding>() {
    companion object {
        private const val FINISHED = "failed_payment_primer_finished"

        fun newInstance() = FailedPaymentFragment()
    }

    /**
     * Inflates the plain container layout and wraps its root in a ViewBinding lambda that only
     * returns that root.
     */
    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding =
        { inflater, parent, attach -> inflater.inflate(LayoutResIds.fragmentContainer, parent, attach).let { ViewBinding { it } } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on the view lifecycle, so it stops listening when the view is destroyed; the
        // result bundle is ignored.
        childFragmentManager.setFragmentResultListener(FINISHED, viewLifecycleOwner) { _, _ -> getNavigator().close() }
        // After recreation the fragment manager restores the child, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(StringResIds.fragmentContainer, failedpayment.newInstance(FINISHED)).commit()
        }
    }
}
