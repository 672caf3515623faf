/*
 * Back tap on the add-credit-card menu, logged as "AddBackCtaTap".
 */
package app.analytics

data object MenuCreditCardAddBackCtaTap : AnalyticsEvent2("menu_creditCard_add_back_cta_tap") {
  override fun toString() = "AddBackCtaTap"
}
