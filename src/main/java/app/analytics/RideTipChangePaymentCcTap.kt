/*
 * Singleton event for "rideTip_changePayment_CC_tap", printed as "CreditCardTap".
 */
package app.analytics

data object RideTipChangePaymentCcTap : AnalyticsEvent2("rideTip_changePayment_CC_tap") {
    override fun toString(): String = "CreditCardTap"
}
