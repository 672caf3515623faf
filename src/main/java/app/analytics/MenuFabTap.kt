/*
 * Singleton event option_menu_fab_tap; equality is a type check, the hash code is fixed, and the
 * label equals the class name.
 */
package app.analytics

object MenuFabTap : AnalyticsEvent2(name = "option_menu_fab_tap") {
    override fun equals(other: Any?): Boolean = this === other || other is MenuFabTap

    override fun hashCode(): Int = 458733224

    override fun toString(): String = "MenuFabTap"
}
