/*
 * Defines the navigation commands sent to a handler and the two ways back can act. Workflow and
 * destination commands carry a Destination, and fragment commands carry a Fragment instance.
 * PopToRoot, ResetWorkflow and Finish carry nothing.
 */
package app.workflow

import androidx.fragment.app.Fragment
import app.booking.state.Destination

/**
 * Carries out navigation commands on the fragments; WorkflowCommandHandler is the one on screen.
 */
interface CommandHandler {
    fun handleCommand(command: Command)

    sealed class Command {
        data class ReplaceWorkflow(val destination: Destination) : Command()
        data class PushWorkflow(val destination: Destination) : Command()
        data class ShowWorkflow(val destination: Destination) : Command()
        data object ResetWorkflow : Command()
        data class PushDestination(val destination: Destination) : Command()
        data class PushFragment(val fragment: Fragment) : Command()
        data class ReplaceFragment(val fragment: Fragment) : Command()
        data class ReplaceWithDestination(val destination: Destination) : Command()
        data object PopToRoot : Command()
        data object Finish : Command()
    }

    enum class BackAction {
        Exit,
        PopBackStack,
    }
}
