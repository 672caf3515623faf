/*
 * Singleton handing a fixed screen key to ScreenEvent; toString returns a shorter label.
 */
package app.analytics

internal data object DialogRideCancelFeeScreen : ScreenEvent("dialogRideCancelFee") {
    override fun toString(): String = "ScreenWithFee"
}
