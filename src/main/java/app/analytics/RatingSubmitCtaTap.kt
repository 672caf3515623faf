/*
 * Rating submit tap, a fixed event logged as "SubmitCtaTap".
 */
package app.analytics

data object RatingSubmitCtaTap : AnalyticsEvent2("rating_submit_cta_tap") {
  override fun toString() = "SubmitCtaTap"
}
