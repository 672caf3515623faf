/*
 * Singleton event setRoute_origin_setHospital_cta_tap; its label SetHospitalCtaTap equals
 * SetDestHospitalCtaTap's, and only the event name differs.
 */
package app.analytics

object SetOriginHospitalCtaTap : AnalyticsEvent2(name="setRoute_origin_setHospital_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is SetOriginHospitalCtaTap

    override fun hashCode(): Int = 829147561

    override fun toString(): String = "SetHospitalCtaTap"
}
