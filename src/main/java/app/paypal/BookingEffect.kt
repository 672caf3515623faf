package app.paypal

/**
 * Adds the PayPal payment method from the data the completed flow returned.
 */
data class BookingEffect(val data: AddPaypalMethodData)
