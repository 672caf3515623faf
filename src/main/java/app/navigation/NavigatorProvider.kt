package app.navigation

/**
 * The hosting activity must implement this, or Fragment.navigator throws ClassCastException.
 */
internal interface NavigatorProvider {
    fun getNavigator(): Navigator
}
