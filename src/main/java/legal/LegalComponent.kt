/*
 * Holds one process-wide LegalComponent set through assignInstance; reading it before then throws.
 */
package legal

interface LegalComponent {
    companion object {
        lateinit var instance: LegalComponent
        @JvmName("assignInstance") fun setInstance(value: LegalComponent) { instance = value }
    }
}
