/*
 * Suspending no-argument action, invoked like a function or a lambda.
 */
package marketing.messages

internal fun interface RefreshAction {
    suspend operator fun invoke()
}
