/*
 * Returns the enabled value fixed at construction on every invocation.
 */
package marketing.messages

internal class DefaultFeatureFlag(private val enabled: Boolean) : FeatureFlag {
    override fun invoke(): Boolean = enabled
}
