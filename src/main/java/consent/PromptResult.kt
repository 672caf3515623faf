/*
 * Store actions: opt-in calls to perform, or a failed change to resurface.
 */
package consent

internal sealed class PromptResult {
    data object Grant : PromptResult()
    data object Decline : PromptResult()
    data class ShowError(val change: ConsentChange) : PromptResult()
}
