package app.paypal

/**
 * Graph of the add-PayPal screen; DaggerPaypalComponent builds it.
 */
interface PaypalComponent : AddPaypalViewModelProvider
