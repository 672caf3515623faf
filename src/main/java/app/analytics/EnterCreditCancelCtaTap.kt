/*
 * Singleton event menu_credits_enterCredit_canc_cta_tap; equals matches any instance of this type,
 * and hashCode is constant.
 */
package app.analytics

object EnterCreditCancelCtaTap : AnalyticsEvent2(name = "menu_credits_enterCredit_canc_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is EnterCreditCancelCtaTap

    override fun hashCode(): Int = -1677624963

    override fun toString(): String = "EnterCreditCancelCtaTap"
}
