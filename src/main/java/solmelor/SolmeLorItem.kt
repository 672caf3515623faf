/*
 * Pairs a text reference with a callback and an analytics event.
 */
package solmelor

import app.analytics.AnalyticsEvent
import text.TextRef

data class SolmeLorItem(val text: TextRef, val callback: () -> Unit, val analyticsEvent: AnalyticsEvent)
