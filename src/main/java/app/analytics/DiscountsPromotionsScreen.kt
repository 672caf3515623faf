/*
 * Screen event named "dialogDiscountsPromotions", which differs from the type name; its toString
 * is "Screen".
 */
package app.analytics

data object DiscountsPromotionsScreen : ScreenEvent("dialogDiscountsPromotions") {
    override fun toString(): String = "Screen"
}
