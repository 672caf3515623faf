/*
 * A process-wide ProfileComponent slot; reading instance before assignInstance throws.
 */
package profile

interface ProfileComponent {
    companion object {
        lateinit var instance: ProfileComponent
        @JvmName("assignInstance") fun setInstance(value: ProfileComponent) { instance = value }
    }
}
