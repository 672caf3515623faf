/*
 * Holds a process-wide instance; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package clientconfig

interface ConfigurationComponent {
    companion object {
        lateinit var instance: ConfigurationComponent
        @JvmName("assignInstance") fun setInstance(value: ConfigurationComponent) { instance = value }
    }
}
