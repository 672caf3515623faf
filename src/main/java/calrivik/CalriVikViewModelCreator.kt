package calrivik

import app.payment.ActionPerformer
import app.payment.FormatMoneyAction
import app.payment.PaymentMethodMapperSource
import app.calrivik.actions.InitialDataLoader
import app.calrivik.actions.StreamPaymentMethodsAndPreferredPaymentMethodAction
import timeformat.TimeFormatter

/**
 * Holds the ride id and builds the concrete CalriVikViewModel from the dependencies the component
 * supplies, returning it as CalriVikViewModel2.
 */
internal class CalriVikViewModelCreator(private val rideId: String?) {
    /**
     * The arguments are passed to CalriVikViewModel by position, and its constructor takes
     * timeFormatter third, ahead of both formatting actions. Any reordering must keep the two
     * lists matched.
     */
    fun createViewModel(
        getInitialDataAction: InitialDataLoader,
        formatPaymentMethodAction: PaymentMethodMapperSource,
        formatMoneyAction: FormatMoneyAction,
        timeFormatter: TimeFormatter,
        purchaseTicketingProductAction: ActionPerformer,
        streamPaymentMethodsAndPreferredPaymentMethodAction: StreamPaymentMethodsAndPreferredPaymentMethodAction
    ): CalriVikViewModel2 = CalriVikViewModel(
        rideId,
        getInitialDataAction,
        timeFormatter,
        formatPaymentMethodAction,
        formatMoneyAction,
        purchaseTicketingProductAction,
        streamPaymentMethodsAndPreferredPaymentMethodAction
    )
}
