/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object RatingIndividualUnfilled : AnalyticsEvent2("rating_individual_unfilled")
