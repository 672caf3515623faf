/*
 * Singleton event menu_perm_ride_updates_cta_tap; equality is a type check, with a constant hash
 * and the class name as label.
 */
package app.analytics

object RideUpdatesCtaTap : AnalyticsEvent2(name = "menu_perm_ride_updates_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is RideUpdatesCtaTap

    override fun hashCode(): Int = -1537456925

    override fun toString(): String = "RideUpdatesCtaTap"
}
