/*
 * Singleton event option_destination_cta_tap; equality is a type check, the hash is fixed, and the
 * label matches the class name.
 */
package app.analytics

object DestinationCtaTap : AnalyticsEvent2(name="option_destination_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is DestinationCtaTap

    override fun hashCode(): Int = 1916054324

    override fun toString(): String = "DestinationCtaTap"
}
