/*
 * Screen event named "promoCodes"; its toString is the generic "Screen".
 */
package app.analytics

data object PromoCodesScreen : ScreenEvent("promoCodes") {
    override fun toString(): String = "Screen"
}
