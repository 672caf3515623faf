/*
 * Singleton event menu_account_editMail_update_cta_tap; equality is a type check, the hash is
 * constant, and the label is the class name.
 */
package app.analytics

object UpdateCtaTap : AnalyticsEvent2(name = "menu_account_editMail_update_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is UpdateCtaTap

    override fun hashCode(): Int = 737354275

    override fun toString(): String = "UpdateCtaTap"
}
