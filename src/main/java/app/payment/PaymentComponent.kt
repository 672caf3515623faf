package app.payment

import app.payment3.PaymentUrlSource
import app.payment3.FormLoader
import app.payment3.PayAccountSubmitter

/**
 * Single access point for the payment feature's collaborators.
 */
interface PaymentComponent {
    val bookingFetcher: BookingFetcher
    val bookingStatusSource: BookingStatusSource
    val paymentMethodResultSource: PaymentMethodResultSource
    val browserSwitchHandler: BrowserSwitchHandler
    val paymentMethodAction: PaymentMethodAction
    val paymentAuthenticator: PaymentAuthenticator
    val paymentMethodRemover: CurrencyLookup
    val paymentMethodSelector: PaymentMethodSelector
    val paymentMethodCreator: BookingFetcher
    val paymentMethodsSource: StateSupplier
    val paymentMethodRefresher: Callback
    val paymentProviderSetup: payment2.SuspendAction
    val paymentMethodValidator: PurchaseVerifier
    val creditBalanceSource: PurchasedCreditPackageFetcher
    val paymentOptionsSource: PaymentMethodTypesProvider
    val paymentMethodTypesProvider: PaymentMethodTypesProvider get() = paymentOptionsSource
    val paymentMethodResetter: PaymentMethodResetter
    val personalDiscountFetcher: PersonalDiscountFetcher
    val paymentStatusPoller: PaymentStatusPoller
    val purchaseBookingExecutor: PurchaseBookingExecutor
    val paymentCancellation: PaymentCancellation
    val formatMoneyAction: FormatMoneyAction
    val clientTokenProvider: ClientTokenProvider
    val paymentUrlSource: PaymentUrlSource
    val refreshPaymentMethodsAction: Callback
    val currencyLookup: CurrencyLookup
    // Read by the payment-account registration form.
    val formLoader: FormLoader
    val payAccountSubmitter: PayAccountSubmitter
    fun addCardViewModel(): payment.addcard.AddCardViewModel
    val paymentMethodRepository: app.payment2.PaymentMethodRepository
    // Read by the ticket shop.
    val purchaseTicketingProductAction: ActionPerformer
    val findPreferredPaymentMethodAction: PaymentMethodSelector2
    // Read by the ride status graph.
    fun paymentMethodsSource(): PaymentMethodsSource

    companion object {
        /**
         * Must be assigned before first read; reading an unassigned lateinit throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: PaymentComponent
        @JvmName("assignInstance") fun setInstance(value: PaymentComponent) { instance = value }
        @JvmName("requireInstance") fun getInstance(): PaymentComponent = instance
        fun get(): PaymentComponent = instance
        fun instance(): PaymentComponent = instance
    }
}
