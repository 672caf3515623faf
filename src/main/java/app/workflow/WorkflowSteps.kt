package app.workflow

import androidx.fragment.app.Fragment
import app.booking.state.AuthenticationDestination
import app.booking.state.Destination
import app.booking.state.ErrorState
import app.booking.state.PermissionRationale
import app.booking.state.SignUpDestination
import app.booking.state.StatusDestination
import app.booking.state.WelcomeDestination
import bookings.BookingEffect
import bookings.BookingListState
import navigation.Workflow
import de.halfbit.knot3.Effect as ReduceResult

/**
 * Decrements screens of the last workflow, for example 3 becomes 2. last() throws on an empty
 * list.
 */
private fun List<Workflow>.popBackstack() = dropLast(1) + last().let { it.copy(screens = it.screens - 1) }

private fun Destination.priority() =
    when (this) {
        AuthenticationDestination,
        SignUpDestination,
        WelcomeDestination,
        PermissionRationale,
        ErrorState -> Priority.High
        is StatusDestination -> Priority.Medium
        else -> Priority.Low
    }

private fun List<Workflow>.peek() = last()

private fun List<Workflow>.addNewScreen() = dropLast(1) + last().let { it.copy(screens = it.screens + 1) }

private infix fun Destination.cascade(
    other: Destination?
): ReduceResult<BookingListState, BookingEffect> {
    // other wins ties. With this=Status (Medium) and other=ErrorState (High), other is shown and
    // nothing is pending. With this=High and other=Low, this is shown and other is kept as
    // pending.
    val items = if (other != null && other.priority() >= priority()) {
        other to null
    } else {
        this to other
    }
    val (first, second) = items
    return ReduceResult.WithAction(
        BookingListState.Content(
            workflows = listOf(Workflow(first)),
            pending = second
        ),
        first.show()
    )
}

/**
 * Drops the last workflow and resets the fragments to match.
 */
private fun BookingListState.Content.clearAndReset(): ReduceResult<BookingListState, BookingEffect> =
    ReduceResult.WithAction(
        copy(workflows = workflows.dropLast(1)),
        command(CommandHandler.Command.ResetWorkflow)
    )

private fun List<Workflow>.addEntry(destination: Destination) = this + Workflow(destination)

private fun Destination.pushCommand() = CommandHandler.Command.PushDestination(this).run(::command)

private fun Fragment.removeFragment() = command(CommandHandler.Command.PushFragment(this))

private fun Destination.show() = BookingEffect.InitialRequest(CommandHandler.Command.ShowWorkflow(this))

/**
 * Keeps only the first workflow. An empty list stays empty.
 */
private fun List<Workflow>.clear() = take(1)

private fun List<Workflow>.replaceLast(destination: Destination) = dropLast(1) + Workflow(destination)

/**
 * Discards the whole stack for a single workflow and shows it with ShowWorkflow.
 */
private fun BookingListState.Content.startDestination(
    destination: Destination
): ReduceResult<BookingListState, BookingEffect> {
    return ReduceResult.WithAction(
        copy(workflows = listOf(Workflow(destination))),
        destination.show()
    )
}

private fun Destination.replace() = BookingEffect.InitialRequest(CommandHandler.Command.ReplaceWorkflow(this))

private fun Destination.push() = BookingEffect.InitialRequest(CommandHandler.Command.PushWorkflow(this))

private fun Fragment.replaceFragment() = command(CommandHandler.Command.ReplaceFragment(this))

private fun Destination.newStack() = command(CommandHandler.Command.ReplaceWithDestination(this))

/**
 * Every navigation effect wraps its command in InitialRequest.
 */
private fun command(command: CommandHandler.Command): BookingEffect =
    BookingEffect.InitialRequest(command)
