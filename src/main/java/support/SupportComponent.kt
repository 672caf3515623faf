/*
 * Static holder for a SupportComponent; reading instance before setInstance runs throws.
 */
package support

interface SupportComponent {
    companion object {
        lateinit var instance: SupportComponent
        @JvmName("assignInstance") fun setInstance(value: SupportComponent) { instance = value }
    }
}
