// The one switch of the billing stand-ins (StripeServer, BraintreeServer): whether the payment services
// authorize what they are asked to. Off by default, so every charge, card or mandate is refused; only tests
// turn it on.
package billing

object Billing {
    @Volatile
    @JvmStatic
    var authorized: Boolean = false
}
