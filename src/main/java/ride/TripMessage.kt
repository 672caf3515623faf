package ride

import android.net.Uri
import app.analytics.AnalyticsEvent
import text.TextRef

/**
 * The note shown for a cancelled ride, with the public transport link for a ride that found no
 * vehicle, or else the analytics event of its cancellation.
 */
data class TripMessage(
    val message: TextRef,
    val uri: Uri? = null,
    val event: AnalyticsEvent? = null,
) {
    val title get() = message
    val url get() = uri
}
