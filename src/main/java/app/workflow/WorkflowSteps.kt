/*
 * Pure helpers that a reducer applies to a stack of Workflow entries. Some are list edits that
 * change the top entry's screen count or add, drop and replace entries. Others are builders that
 * wrap CommandHandler commands in RunCommand effects. startNavigation and restart create a fresh
 * stack and popScreen drops the top entry, each paired with the command for the fragment side to
 * run.
 */
package app.workflow

import androidx.fragment.app.Fragment
import app.booking.state.Destination.AuthenticationDestination
import app.booking.state.Destination
import app.booking.state.ErrorState
import app.booking.state.Destination.PermissionRationale
import app.booking.state.SignUpDestination
import app.booking.state.Destination.Status as StatusDestination
import app.booking.state.WelcomeDestination
import navigation.NavigationEffect as BookingEffect
import navigation.NavigationState as BookingListState
import navigation.Workflow
import de.halfbit.knot3.Effect as ReduceResult

/**
 * Decrements only the last entry's screens count, so 3 becomes 2; last throws on an empty list.
 */
internal fun popBackstack(screens: List<Workflow>) = screens.dropLast(1) + screens.last().let { it.copy(screens = it.screens - 1) }

/**
 * Used by startNavigation to pick which of two destinations starts first.
 */
internal fun priorityOf(destination: Destination) =
    when (destination) {
        AuthenticationDestination,
        SignUpDestination,
        WelcomeDestination,
        PermissionRationale,
        ErrorState -> Priority.High
        is StatusDestination -> Priority.Medium
        else -> Priority.Low
    }

internal fun topEntry(screens: List<Workflow>) = screens.last()

/**
 * The mirror of popBackstack: the last entry's screens count goes from 2 to 3.
 */
internal fun pushEntry(screens: List<Workflow>) = screens.dropLast(1) + screens.last().let { it.copy(screens = it.screens + 1) }

internal fun startNavigation(
    destination: Destination,
    other: Destination?
): ReduceResult<BookingListState, BookingEffect> {
    // Ties go to other. With destination Welcome (High) and other Status (Medium), Welcome starts
    // and Status is kept as the pending destination. If other equals or outranks destination,
    // destination is dropped and nothing is pending.
    val items = if (other != null && priorityOf(other) >= priorityOf(destination)) {
        other to null
    } else {
        destination to other
    }
    val (first, second) = items
    return ReduceResult.WithAction(
        BookingListState.Stack(
            screens = listOf(Workflow(first)),
            destination = second
        ),
        first.show()
    )
}

/**
 * Drops the top entry and asks the fragment side to reset the workflow container.
 */
internal fun popScreen(state: BookingListState.Stack): ReduceResult<BookingListState, BookingEffect> =
    ReduceResult.WithAction(
        state.copy(screens = state.screens.dropLast(1)),
        command(CommandHandler.Command.ResetWorkflow)
    )

internal fun appendScreen(screens: List<Workflow>, destination: Destination) = screens + Workflow(destination)

internal fun forwardCommand(destination: Destination) = CommandHandler.Command.PushDestination(destination).run(::command)

internal fun showFragmentCommand(fragment: Fragment) = command(CommandHandler.Command.PushFragment(fragment))

private fun Destination.show() = BookingEffect.RunCommand(CommandHandler.Command.ShowWorkflow(this))

/**
 * Keeps only the first entry; an empty list stays empty.
 */
internal fun dropLast(screens: List<Workflow>) = screens.take(1)

/**
 * On an empty list the result is just the new entry.
 */
internal fun updateTop(screens: List<Workflow>, destination: Destination) = screens.dropLast(1) + Workflow(destination)

internal fun restart(
    state: BookingListState.Stack,
    destination: Destination
): ReduceResult<BookingListState, BookingEffect> {
    return ReduceResult.WithAction(
        state.copy(screens = listOf(Workflow(destination))),
        destination.show()
    )
}

internal fun replaceTopCommand(destination: Destination) = BookingEffect.RunCommand(CommandHandler.Command.ReplaceWorkflow(destination))

/**
 * Produces the same ShowWorkflow effect that restart uses.
 */
internal fun popToRootCommand(destination: Destination) = destination.show()

internal fun backCommand(destination: Destination) = BookingEffect.RunCommand(CommandHandler.Command.PushWorkflow(destination))

internal fun hideFragmentCommand(fragment: Fragment) = command(CommandHandler.Command.ReplaceFragment(fragment))

internal fun replaceCommand(destination: Destination) = command(CommandHandler.Command.ReplaceWithDestination(destination))

/**
 * Exit finishes the activity; PopBackStack pops one screen in the workflow container.
 */
internal fun upCommand(action: CommandHandler.BackAction) = when (action) {
    CommandHandler.BackAction.Exit -> command(CommandHandler.Command.Finish)
    CommandHandler.BackAction.PopBackStack -> command(CommandHandler.Command.PopToRoot)
}

/**
 * Every navigation effect wraps its command in RunCommand.
 */
private fun command(command: CommandHandler.Command): BookingEffect =
    BookingEffect.RunCommand(command)
