/*
 * Holds one process-wide ReviewComponent; reading instance before assignInstance is called throws.
 */
package review

interface ReviewComponent {
    companion object {
        lateinit var instance: ReviewComponent
        @JvmName("assignInstance") fun setInstance(value: ReviewComponent) { instance = value }
    }
}
