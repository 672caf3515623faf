/*
 * Singleton event dialogue_payment_buyC_confirm_cta_tap; equals checks type, hashCode is a fixed
 * constant, and toString is the class name.
 */
package app.analytics

object DialogConfirmCtaTap : AnalyticsEvent2(name = "dialogue_payment_buyC_confirm_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is DialogConfirmCtaTap

    override fun hashCode(): Int = -285383222

    override fun toString(): String = "DialogConfirmCtaTap"
}
