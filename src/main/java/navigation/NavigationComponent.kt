/*
 * Shares the destination fragment factory through a lateinit instance; reading it before
 * assignInstance throws.
 */
package navigation

interface NavigationComponent {
    /**
     * Creates the fragment for each destination.
     */
    val navigationResult: app.booking.state.FragmentFactory
    companion object {
        lateinit var instance: NavigationComponent
        @JvmName("assignInstance") fun setInstance(value: NavigationComponent) { instance = value }
    }
}
