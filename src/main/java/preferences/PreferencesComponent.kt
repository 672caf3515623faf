/*
 * A process-wide PreferencesComponent slot; reading instance before assignInstance throws.
 */
package preferences

interface PreferencesComponent {
    companion object {
        lateinit var instance: PreferencesComponent
        @JvmName("assignInstance") fun setInstance(value: PreferencesComponent) { instance = value }
    }
}
