/*
 * Singleton event dialogue_callDriver_cancel_cta_tap; equals accepts any instance of this type,
 * and hashCode returns a constant.
 */
package app.analytics

object DialogCallDriverCancelCtaTap : AnalyticsEvent2(name = "dialogue_callDriver_cancel_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is DialogCallDriverCancelCtaTap

    override fun hashCode(): Int = -1058984924

    override fun toString(): String = "DialogCallDriverCancelCtaTap"
}
