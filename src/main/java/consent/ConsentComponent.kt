/*
 * Holder with no members; setInstance must run before instance is read.
 */
package consent

interface ConsentComponent {
    companion object {
        lateinit var instance: ConsentComponent
        @JvmName("assignInstance") fun setInstance(value: ConsentComponent) { instance = value }
    }
}
