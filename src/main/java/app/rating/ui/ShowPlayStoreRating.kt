/*
 * Wraps a boolean telling whether a store rating prompt should be shown.
 */
package app.rating.ui

@JvmInline
value class ShowPlayStoreRating(val shouldShow: Boolean)
