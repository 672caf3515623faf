/*
 * Data-class event whose string embeds the rating, so rating 4 gives "rating_overall_4_icon_tap";
 * without an override, toString is the data-class default "OverallTap(rating=4)".
 */
package app.analytics

data class OverallTap(
    val rating: Int
) : AnalyticsEvent2("rating_overall_${rating}_icon_tap")
