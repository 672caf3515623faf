/*
 * Groups the nullable analytics events for cluster, marker and info-window interactions.
 */
package app.ride3

import app.analytics.AnalyticsEvent

data class PointOfInterestAnalyticsEvents(
  val clusterItemEvent: AnalyticsEvent?,
  val markerItemEvent: AnalyticsEvent?,
  val infoWindowEvent: AnalyticsEvent?
)
