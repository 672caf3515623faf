/*
 * Changes fed to the help Knot reducer. Initialized carries the loaded help data.
 */
package help.base

sealed class HelpState {
    data class Initialized(val data: BaseHelpData) : HelpState()
}
