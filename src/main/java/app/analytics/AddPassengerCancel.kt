/*
 * Singleton event ride_addPsg_ediview_cancel; equality is by type, the hash is fixed, and toString
 * gives Cancel.
 */
package app.analytics

object AddPassengerCancel : AnalyticsEvent2(name = "ride_addPsg_ediview_cancel") {
    override fun equals(other: Any?): Boolean = this === other || other is AddPassengerCancel

    override fun hashCode(): Int = -2102454399

    override fun toString(): String = "Cancel"
}
