/*
 * Singleton event for "rideTip_changePayment_Cash_tap", printed as "CashTap".
 */
package app.analytics

data object RideTipChangePaymentCashTap : AnalyticsEvent2("rideTip_changePayment_Cash_tap") {
    override fun toString(): String = "CashTap"
}
