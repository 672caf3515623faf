/*
 * Singleton event menu_changeRegion_dropdown_tap; equality is a type check, and the hash never
 * changes.
 */
package app.analytics

object DropdownTap : AnalyticsEvent2(name = "menu_changeRegion_dropdown_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is DropdownTap

    override fun hashCode(): Int = 104034286

    override fun toString(): String = "DropdownTap"
}
