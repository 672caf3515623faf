/*
 * Initial holds no data; Loaded carries the BaseHelpData to show.
 */
package help.base

sealed class HelpViewState {
    data object Initial : HelpViewState()
    data class Loaded(val data: BaseHelpData) : HelpViewState()
}
