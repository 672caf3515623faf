/*
 * Screen event named "dialogMissingPayment"; its toString "Screen" matches other screen events
 * here, so only its name tells them apart.
 */
package app.analytics

data object DialogMissingPaymentScreen: ScreenEvent("dialogMissingPayment") {
    override fun toString(): String = "Screen"
}
