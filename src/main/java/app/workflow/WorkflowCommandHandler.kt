/*
 * Carries out workflow commands on a FragmentActivity by changing the fragments in the
 * workflow_container view. Whole-workflow commands build a new ContainerFragment for a destination
 * and commit it in a transaction. In-workflow commands go to the container fragment already
 * present, which must be a FragmentNavigator. Finish ends the activity.
 */
package app.workflow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import app.booking.state.Destination
import app.bootstrap.R
import app.workflow.CommandHandler.Command
import fragments.FragmentUtils
import navigation2.ContainerFragment
import navigation2.FragmentNavigator as WorkflowContainer

class WorkflowCommandHandler(
    private val activity: FragmentActivity
) : CommandHandler {
    /**
     * Dispatches on the command type; PopToRoot and Finish are matched as single objects, and the
     * others are matched by type along with their payload.
     */
    override fun handleCommand(command: Command) {
        when (command) {
            is Command.ReplaceWorkflow -> replaceWorkflow(command.destination)
            is Command.PushWorkflow -> pushWorkflow(command.destination)
            is Command.ShowWorkflow -> showWorkflow(command.destination)
            is Command.ResetWorkflow -> resetWorkflow()
            is Command.PushDestination -> requireWorkflowContainer().pushDestination(command.destination)
            is Command.PushFragment -> requireWorkflowContainer().pushFragment(command.fragment)
            is Command.ReplaceFragment -> requireWorkflowContainer().replaceFragment(command.fragment)
            is Command.ReplaceWithDestination -> requireWorkflowContainer().replaceWithDestination(command.destination)
            Command.PopToRoot -> requireWorkflowContainer().popToRoot()
            Command.Finish -> finishActivity()
        }
    }

    /**
     * Creates a workflow container for [destination] and commits a transaction
     * in which [block] places it.
     */
    private fun commitNewWorkflow(
        destination: Destination,
        block: FragmentTransaction.(workflowContainer: Fragment) -> Unit
    ) {
        activity.supportFragmentManager.beginTransaction().apply {
            val fragment = ContainerFragment.create(destination)
            // The block runs before commit, so lookups inside it still see the fragments that were
            // present before this transaction.
            block(fragment)
        }.commit()
    }

    private fun finishActivity() {
        activity.finish()
    }

    /**
     * Navigation related commands assume the existence of a workflow container fragment
     */
    private fun requireWorkflowContainer(): WorkflowContainer {
        // Throws IllegalStateException through error when the fragment is missing or of another
        // type, putting the back stack size and the fragment in the message.
        val fragment = requireWorkflowFragment()
        if (fragment !is WorkflowContainer) error(
            "Workflow Fragment is not a WorkflowContainer, backStackSize: " +
                    "${activity.supportFragmentManager.backStackEntryCount}, top fragment: $fragment"
        )
        return fragment
    }

    private fun requireWorkflowFragment(): Fragment {
        return activity.supportFragmentManager.findFragmentById(R.id.workflow_container)
            ?: error("Workflow Fragment not found")
    }

    /**
     * Removes the top fragment and attaches the workflow fragment again,
     * without any animations.
     */
    private fun resetWorkflow() {
        // The top fragment is removed through FragmentUtils before a separate transaction
        // re-attaches the container.
        FragmentUtils.findTopFragment(activity.supportFragmentManager)?.run {
            FragmentUtils.removeFragment(this)
        }
        activity.supportFragmentManager.beginTransaction().apply {
            // Uses NONE, where only the exit animation is set.
            applyAnimations(FragmentAnimations.none())
            attach(requireWorkflowFragment())
        }.commit()
    }

    /**
     * Detaches the root fragment and adds a new workflow container fragment.
     */
    private fun replaceWorkflow(destination: Destination) {
        // The detach goes through FragmentUtils, outside the transaction that then adds the new
        // container.
        FragmentUtils.findRootFragment(activity.supportFragmentManager)?.run {
            FragmentUtils.detachFragment(this)
        }
        commitNewWorkflow(destination) { fragment ->
            applyAnimations(FragmentAnimations.reverse())
            // With REVERSE set, the new container enters with the pop enter animation.
            add(R.id.workflow_container, fragment)
        }
    }

    /**
     * Replaces the workflow container without any animations.
     */
    private fun showWorkflow(destination: Destination) {
        // No setCustomAnimations call is made, so the replace uses no custom animations.
        commitNewWorkflow(destination) { fragment ->
            replace(R.id.workflow_container, fragment)
        }
    }

    /**
     * Push another workflow container on top of the existing one.
     */
    private fun pushWorkflow(destination: Destination) {
        commitNewWorkflow(destination) { workflowContainer ->
            applyAnimations(FragmentAnimations.reverse())
            // requireWorkflowFragment runs before commit, so it returns the existing container and
            // re-attaches it before the new one is added over it; it throws if none exists.
            attach(requireWorkflowFragment())
            add(R.id.workflow_container, workflowContainer)
        }
    }
}
