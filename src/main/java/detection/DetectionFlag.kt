/*
 * Keeps a global on/off switch in a top-level variable, which is false until setEnabled changes
 * it.
 */
package detection

var enabled: Boolean = false

object DetectionFlag {
    fun isEnabled(): Boolean = enabled

    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
