/*
 * Describes one offered ride solution as preformatted texts plus its hops, with an optional
 * analytics event.
 */
package app.ride

import app.analytics.AnalyticsEvent
import com.dormeria.lib.api.models.ApiOfferedSolution
import text.TextRef

data class RideOffer(
    val id: String,
    val startTimeText: TextRef,
    val fareText: TextRef,
    val changeNumText: TextRef,
    val durationText: TextRef,
    val walkDurationText: TextRef,
    val hops: List<Hop>,
    val trackEvent: AnalyticsEvent?,
) {
    /**
     * One leg of the solution, whose duration is summed by RideOffer.totalDuration.
     */
    data class Hop(
        val transportMode: ApiOfferedSolution.Hop.TransportMode,
        val duration: Int,
        val transportName: String?,
        val transportTypeIcon: Int,
        val transportTypeColor: Int,
    )
}
