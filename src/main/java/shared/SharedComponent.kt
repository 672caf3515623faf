/*
 * Keeps one shared instance; reading it before setInstance throws
 * UninitializedPropertyAccessException.
 */
package shared

interface SharedComponent {
    companion object {
        lateinit var instance: SharedComponent
        @JvmName("assignInstance") fun setInstance(value: SharedComponent) { instance = value }
        fun get(): SharedComponent = instance
    }
}
