/*
 * Process-wide holder for the drawer component: setInstance must run before get or holder, or
 * lateinit throws.
 */
package drawer

interface DrawerComponent {
    fun drawerRepository(): DrawerRepository

    companion object {
        lateinit var instance: DrawerComponent
        @JvmName("assignInstance") fun setInstance(value: DrawerComponent) { instance = value }
        fun get(): DrawerComponent = instance
        fun holder(): DrawerComponent = instance
    }
}
