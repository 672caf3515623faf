/*
 * Singleton event menu_passes_edit_cta_tap; equality is by type, and the hash code is a constant.
 */
package app.analytics

object PassesEditCtaTap : AnalyticsEvent2(name = "menu_passes_edit_cta_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is PassesEditCtaTap

    override fun hashCode(): Int = -1191483767

    override fun toString(): String = "PassesEditCtaTap"
}
