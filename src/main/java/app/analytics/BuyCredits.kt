/*
 * Single screen event object, passing "buyCredits" to ScreenEvent's constructor.
 */
package app.analytics

data object BuyCredits : ScreenEvent("buyCredits")
