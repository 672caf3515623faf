/*
 * Singleton event menu_perm_ride_updates_back_cta_tap; its name adds a back segment to
 * RideUpdatesCtaTap's name; equality is by type.
 */
package app.analytics

object RideUpdatesBackCtaTap : AnalyticsEvent2(name = "menu_perm_ride_updates_back_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is RideUpdatesBackCtaTap

    override fun hashCode(): Int = 1231123626

    override fun toString(): String = "RideUpdatesBackCtaTap"
}
