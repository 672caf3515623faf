/*
 * Singleton event setRoute_origin_setOther_cta_tap; toString drops Origin and prints
 * SetOtherCtaTap.
 */
package app.analytics

object SetOriginOtherCtaTap : AnalyticsEvent2(name = "setRoute_origin_setOther_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is SetOriginOtherCtaTap

    override fun hashCode(): Int = 195502279

    override fun toString(): String = "SetOtherCtaTap"
}
