package app.analytics

/**
 * This opens credit entry; confirming it is logged separately as EnterCreditOkCtaTap.
 */
internal data object EnterCreditCtaTap : AnalyticsEvent("menu_credits_enterCredit_cta_tap")
