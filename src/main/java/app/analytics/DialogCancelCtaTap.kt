/*
 * Singleton event dialogue_payment_buyC_cancel_cta_tap, which shares its name prefix with
 * DialogConfirmCtaTap; equality is by type.
 */
package app.analytics

object DialogCancelCtaTap : AnalyticsEvent2(name = "dialogue_payment_buyC_cancel_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is DialogCancelCtaTap

    override fun hashCode(): Int = -63406026

    override fun toString(): String = "DialogCancelCtaTap"
}
