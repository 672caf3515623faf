package app.items

/**
 * One PayPal account in the list: the payment method id and the account's e-mail address.
 */
data class PaypalItem(val itemId: String, val paypalAddress: String)
