package navigation

interface NavigationComponent {
    companion object {
        lateinit var instance: NavigationComponent
        @JvmName("assignInstance") fun setInstance(value: NavigationComponent) { instance = value }
    }
}
