/*
 * Same shape as RefreshAction: a suspending action with no arguments.
 */
package marketing.messages

internal fun interface SuspendAction {
    suspend operator fun invoke()
}
