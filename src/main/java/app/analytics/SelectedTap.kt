/*
 * Singleton event menu_passes_selected_tap; equals checks type only, and hashCode returns a
 * constant.
 */
package app.analytics

object SelectedTap : AnalyticsEvent2(name = "menu_passes_selected_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is SelectedTap

    override fun hashCode(): Int = -901276858

    override fun toString(): String = "SelectedTap"
}
