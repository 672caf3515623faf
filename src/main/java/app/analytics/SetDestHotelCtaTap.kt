/*
 * Singleton event setRoute_dest_setHotel_cta_tap; its SetHotelCtaTap label is also used by
 * SetOriginHotelCtaTap.
 */
package app.analytics

object SetDestHotelCtaTap : AnalyticsEvent2(name = "setRoute_dest_setHotel_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is SetDestHotelCtaTap

    override fun hashCode(): Int = 1559049543

    override fun toString(): String = "SetHotelCtaTap"
}
