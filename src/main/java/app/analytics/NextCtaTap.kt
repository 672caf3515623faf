/*
 * Singleton event option_next_cta_tap; equals checks type only, and hashCode returns a constant.
 */
package app.analytics

object NextCtaTap : AnalyticsEvent2(name = "option_next_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is NextCtaTap

    override fun hashCode(): Int = -445420141

    override fun toString(): String = "NextCtaTap"
}
