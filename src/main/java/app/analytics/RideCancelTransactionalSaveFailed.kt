/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object RideCancelTransactionalSaveFailed : AnalyticsEvent2("ride_cancel_transactional_save_failed")
