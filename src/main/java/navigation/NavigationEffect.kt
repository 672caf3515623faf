/*
 * Side effects navigation can request: detection, starting a timeout, or running a command.
 */
package navigation

import app.workflow.CommandHandler

sealed class NavigationEffect {
    data object Detect : NavigationEffect()
    data object StartTimeout : NavigationEffect()
    data class RunCommand(val command: CommandHandler.Command) : NavigationEffect()
}
