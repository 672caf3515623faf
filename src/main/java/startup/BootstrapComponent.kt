/*
 * Static holder exposing the app's BootstrapAction; setInstance must run before getInstance, or
 * the lateinit read throws.
 */
package startup

interface BootstrapComponent {
    fun bootstrapAction(): BootstrapAction

    companion object {
        lateinit var instance: BootstrapComponent
        @JvmName("assignInstance") fun setInstance(value: BootstrapComponent) { instance = value }
        @JvmName("requireInstance") fun getInstance(): BootstrapComponent = instance
    }
}
