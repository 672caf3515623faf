/*
 * Data-class event whose string embeds the rating, so rating 5 gives
 * "rating_punctuality_5_icon_tap"; the overridden toString prints "PunctualityTap(rating=5)".
 */
package app.analytics

data class RatingPunctualityTap(
    val rating: Int
) : AnalyticsEvent2("rating_punctuality_${rating}_icon_tap") {
    override fun toString(): String = "PunctualityTap(rating=$rating)"
}
