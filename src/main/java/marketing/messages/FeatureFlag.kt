/*
 * Functional interface that returns a Boolean synchronously when invoked.
 */
package marketing.messages

internal fun interface FeatureFlag {
    operator fun invoke(): Boolean
}
