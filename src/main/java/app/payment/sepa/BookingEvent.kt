/*
 * Events for the SEPA list, grouped by nesting under Load, Delete and Navigation.
 */
package app.payment.sepa

import app.booking.state.Destination
import payment.PaymentMethod
import text.TextRef

/**
 * The changes of the SEPA list knot.
 */
sealed class BookingEvent {
    data object Load : BookingEvent() {
        /**
         * Nested cases extend BookingEvent directly, not their outer type, so Failed is not a Load
         * and a check for Load matches only the Load object itself.
         */
        data object Failed : BookingEvent()
        data class Loaded(val result: SepaState.SuccessState) : BookingEvent()
    }

    data class Delete(val method: PaymentMethod.SepaDebitMethod) : BookingEvent() {
        data object Confirmed : BookingEvent()
        data class Finished(val message: TextRef?, val method: PaymentMethod.SepaDebitMethod) : BookingEvent()
    }

    data object Navigation : BookingEvent() {
        data object Unavailable : BookingEvent()
        data class Failure(val message: Destination) : BookingEvent()
    }
}
