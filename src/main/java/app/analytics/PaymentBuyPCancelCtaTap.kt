/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object PaymentBuyPCancelCtaTap : AnalyticsEvent2("payment_buy_p_cancel_cta_tap")
