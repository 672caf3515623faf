/*
 * Singleton event dialogue_rideCancel_back_tap; its name lacks the Fee segment that
 * BackWithFeeTap's name carries.
 */
package app.analytics

object BackWithoutFeeTap : AnalyticsEvent2(name = "dialogue_rideCancel_back_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is BackWithoutFeeTap

    override fun hashCode(): Int = -98392945

    override fun toString(): String = "BackWithoutFeeTap"
}
