/*
 * Singleton event menu_ixviLin_finished_cta_tap; equality is by type, with a constant hash and the
 * class name as label.
 */
package app.analytics

object FinishedCtaTap : AnalyticsEvent2(name = "menu_ixviLin_finished_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is FinishedCtaTap

    override fun hashCode(): Int = 57719333

    override fun toString(): String = "FinishedCtaTap"
}
