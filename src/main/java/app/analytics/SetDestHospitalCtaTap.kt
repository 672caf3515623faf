/*
 * Singleton event setRoute_dest_setHospital_cta_tap; its label SetHospitalCtaTap is shared with
 * SetOriginHospitalCtaTap, so distinguish them by name.
 */
package app.analytics

object SetDestHospitalCtaTap : AnalyticsEvent2(name = "setRoute_dest_setHospital_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is SetDestHospitalCtaTap

    override fun hashCode(): Int = 1320939341

    override fun toString(): String = "SetHospitalCtaTap"
}
