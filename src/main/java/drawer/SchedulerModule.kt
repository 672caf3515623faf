package drawer

/**
 * Hands the app-wide drawer repository to the ride status graph.
 */
interface SchedulerModule {
    val drawerRepository: DrawerRepository

    companion object {
        lateinit var instance: SchedulerModule
        @JvmName("assignInstance") fun setInstance(value: SchedulerModule) { instance = value }
        fun get(): SchedulerModule = instance
    }
}
