package analytics

/**
 * Analytics holder of the navigation graph; the root component implements it.
 */
interface AnalyticsComponent {
    companion object {
        lateinit var instance: AnalyticsComponent
        @JvmName("assignInstance") fun setInstance(value: AnalyticsComponent) { instance = value }
        @JvmName("requireInstance") fun getInstance(): AnalyticsComponent = instance
    }
}
