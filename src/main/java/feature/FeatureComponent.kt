/*
 * Holds one app-wide FeatureComponent; because instance is lateinit, get() throws until
 * setInstance runs.
 */
package feature

interface FeatureComponent {
    companion object {
        lateinit var instance: FeatureComponent
        @JvmName("assignInstance") fun setInstance(value: FeatureComponent) { instance = value }
        fun get(): FeatureComponent = instance
    }
}
