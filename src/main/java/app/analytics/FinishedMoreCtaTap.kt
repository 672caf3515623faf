/*
 * Singleton event menu_ixviLin_finished_more_cta_tap; its name extends FinishedCtaTap's name with
 * a more segment.
 */
package app.analytics

object FinishedMoreCtaTap : AnalyticsEvent2(name = "menu_ixviLin_finished_more_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is FinishedMoreCtaTap

    override fun hashCode(): Int = -427318054

    override fun toString(): String = "FinishedMoreCtaTap"
}
