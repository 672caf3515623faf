/*
 * Singleton event option_passenger_edit_cancel_cta_tap; equals accepts any instance of this type,
 * and hashCode returns a fixed value.
 */
package app.analytics

object PassengerEditCancelCtaTap : AnalyticsEvent2(name = "option_passenger_edit_cancel_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is PassengerEditCancelCtaTap

    override fun hashCode(): Int = 662828898

    override fun toString(): String = "PassengerEditCancelCtaTap"
}
