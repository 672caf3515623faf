/*
 * Single screen event object, passing "account" to ScreenEvent's constructor.
 */
package app.analytics

data object Account : ScreenEvent("account")
