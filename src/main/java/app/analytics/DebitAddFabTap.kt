/*
 * Singleton event for "menu_debit_add_fab_tap"; the toString label drops the "menu_debit" part.
 */
package app.analytics

data object DebitAddFabTap : AnalyticsEvent2("menu_debit_add_fab_tap") {
    override fun toString(): String = "AddFabTap"
}
