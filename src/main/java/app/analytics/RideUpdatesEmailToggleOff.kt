/*
 * Singleton event menu_perm_ride_updates_mail_toggle_off; the name says mail, not email; equality
 * is by type and the hash is fixed.
 */
package app.analytics

object RideUpdatesEmailToggleOff : AnalyticsEvent2(name = "menu_perm_ride_updates_mail_toggle_off") {
    override fun equals(other: Any?): Boolean = this === other || other is RideUpdatesEmailToggleOff

    override fun hashCode(): Int = -196872529

    override fun toString(): String = "RideUpdatesEmailToggleOff"
}
