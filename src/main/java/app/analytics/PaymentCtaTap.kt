/*
 * Singleton event menu_payment_cta_tap; equals checks type only, hashCode is constant, and the
 * label is the class name.
 */
package app.analytics

object PaymentCtaTap : AnalyticsEvent2(name = "menu_payment_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is PaymentCtaTap

    override fun hashCode(): Int = 1891683904

    override fun toString(): String = "PaymentCtaTap"
}
