/*
 * Singleton event setRoute_origin_setHotel_cta_tap; its SetHotelCtaTap label matches
 * SetDestHotelCtaTap's, so tell them apart by name.
 */
package app.analytics

object SetOriginHotelCtaTap : AnalyticsEvent2(name = "setRoute_origin_setHotel_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is SetOriginHotelCtaTap

    override fun hashCode(): Int = -372844437

    override fun toString(): String = "SetHotelCtaTap"
}
