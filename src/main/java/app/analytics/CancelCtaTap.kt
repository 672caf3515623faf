/*
 * Singleton event menu_account_editMail_cancel_cta_tap; equality checks type only, and the hash
 * code is constant.
 */
package app.analytics

object CancelCtaTap : AnalyticsEvent2(name = "menu_account_editMail_cancel_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is CancelCtaTap

    override fun hashCode(): Int = -141537516

    override fun toString(): String = "CancelCtaTap"
}
