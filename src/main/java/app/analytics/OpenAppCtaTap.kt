/*
 * Singleton event dialogue_noVehicle_ptOpenApp_cta_tap; equality is a type check, and hashCode
 * never varies.
 */
package app.analytics

object OpenAppCtaTap : AnalyticsEvent2(name = "dialogue_noVehicle_ptOpenApp_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is OpenAppCtaTap

    override fun hashCode(): Int = 816789542

    override fun toString(): String = "OpenAppCtaTap"
}
