/*
 * Singleton event menu_notifications_cta_tap; equals matches any instance of this type, and
 * hashCode is a fixed constant.
 */
package app.analytics

object NotificationsCtaTap : AnalyticsEvent2(name = "menu_notifications_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is NotificationsCtaTap

    override fun hashCode(): Int = 221791842

    override fun toString(): String = "NotificationsCtaTap"
}
