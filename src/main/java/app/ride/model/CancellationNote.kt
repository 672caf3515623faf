/*
 * Holds a cancellation message with an optional public transport link and an analytics event.
 */
package app.ride.model

import android.net.Uri

import app.analytics.AnalyticsEvent

import text.TextRef

data class CancellationNote(
    val message: TextRef,
    val publicTransportUri: Uri? = null,
    val analyticsEvent: AnalyticsEvent? = null,
)
