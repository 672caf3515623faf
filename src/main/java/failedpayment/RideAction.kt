/*
 * Models the events a ride screen can receive as one sealed hierarchy, so a `when` over them can
 * cover every case.
 */
package failedpayment

import android.content.Intent

import androidx.fragment.app.Fragment

sealed class RideAction {
    data object Reload : RideAction()
    data class RideClicked(val rideId: String) : RideAction()
    data class PayClicked(val fragment: Fragment) : RideAction()
    data object PayByClicked : RideAction()
    data class RetryClicked(val fragment: Fragment) : RideAction()
    data class PaymentMethodSelected(val index: Int) : RideAction()
    /**
     * Carries an activity-result request code and an Intent that may be null.
     */
    data class StripeResult(val requestCode: Int, val data: Intent?) : RideAction()
}
