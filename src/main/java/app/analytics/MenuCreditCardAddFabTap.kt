/*
 * Floating-button tap on the add-credit-card menu, logged as "AddFabTap".
 */
package app.analytics

data object MenuCreditCardAddFabTap : AnalyticsEvent2("menu_creditCard_add_fab_tap") {
  override fun toString() = "AddFabTap"
}
