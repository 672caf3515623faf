/*
 * Singleton event ride_arrived_dropoff_cta_tap; equals matches any instance of this type, and
 * hashCode returns a fixed constant.
 */
package app.analytics

object RideArrivedDropoffCtaTap : AnalyticsEvent2(name = "ride_arrived_dropoff_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is RideArrivedDropoffCtaTap

    override fun hashCode(): Int = 774074567

    override fun toString(): String = "RideArrivedDropoffCtaTap"
}
