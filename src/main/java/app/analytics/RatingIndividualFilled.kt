/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object RatingIndividualFilled : AnalyticsEvent2("rating_individual_filled")
