/*
 * Screen event named "rating"; its toString is the generic "Screen".
 */
package app.analytics

data object RatingScreen : ScreenEvent("rating") {
    override fun toString(): String = "Screen"
}
