/*
 * Singleton event menu_account_editMail_back_cta_tap; toString drops the EditMail prefix and
 * prints BackCtaTap.
 */
package app.analytics

object EditMailBackCtaTap : AnalyticsEvent2(name = "menu_account_editMail_back_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is EditMailBackCtaTap

    override fun hashCode(): Int = -1965927039

    override fun toString(): String = "BackCtaTap"
}
