/*
 * Holds an optional message, public transport link and analytics event together.
 */
package app.booking

import android.net.Uri
import app.analytics.AnalyticsEvent
import text.TextRef

data class CancellationNote(
    val message: TextRef? = null,
    val publicTransportUri: Uri? = null,
    val analyticsEvent: AnalyticsEvent? = null
)
