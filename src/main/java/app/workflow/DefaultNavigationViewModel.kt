/*
 * Runs app navigation as a Knot state machine over NavigationState. Changes come from the public
 * navigate and fragment methods, from parsed app-link intents and from message-center open
 * requests, and the reducer answers with a new state plus effects. The effects start a startup
 * timer, run destination detection, or carry commands that are handed on the main thread to a
 * PendingCommandQueue, which delivers them to whatever CommandHandler is attached. In the Single
 * state, navigation starts only after both the timer and a destination (detected or requested)
 * have arrived, and setCommandHandler must be called for that start to happen.
 */
package app.workflow

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.booking.state.Creation
import app.booking.state.DeepLink
import app.booking.state.Destination
import app.applinks.api.AppLinkParser
import detection.DetectionFlow
import detection.DetectionFlow.DetectionOutcome
import java.util.concurrent.TimeUnit
import app.knot.flowSource
import app.knot.named
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import marketing.MessageCenterStreamer
import navigation.NavigationChange
import navigation.NavigationChange.Attached
import navigation.NavigationChange.DestinationDetected
import navigation.NavigationChange.DestinationSelected
import navigation.NavigationChange.HideFragment
import navigation.NavigationChange.Loading
import navigation.NavigationChange.NavigationBack
import navigation.NavigationChange.NavigationForward
import navigation.NavigationChange.NavigationReplace
import navigation.NavigationChange.NavigationTo
import navigation.NavigationChange.NavigationUp
import navigation.NavigationChange.PopLastScreen
import navigation.NavigationChange.PopToRoot
import navigation.NavigationChange.Restart
import navigation.NavigationChange.ShowFragment
import navigation.NavigationChange.Timeout
import navigation.NavigationEffect
import navigation.NavigationEffect.Detect
import navigation.NavigationEffect.RunCommand
import navigation.NavigationEffect.StartTimeout
import navigation.NavigationState
import de.halfbit.knot3.knot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Threading and timing are constructor parameters with defaults: a main-looper handler, a
 * main-thread check, the computation scheduler for the timer and a two-second startup timeout.
 */
class DefaultNavigationViewModel(
    private val detectWorkflow: DetectionFlow,
    private val appLinkParser: AppLinkParser,
    private val messageCenterStreamer: MessageCenterStreamer,
    private val savedStateHandle: SavedStateHandle,
    private val mainHandler: Handler = Handler(Looper.getMainLooper()),
    private val isMainThread: () -> Boolean = { Thread.currentThread() == Looper.getMainLooper().thread },
    private val delayScheduler: Scheduler = Schedulers.computation(),
    private val timeoutSeconds: Long = 2L,
    private val initialState: NavigationState = NavigationState.Single()
) : WorkflowViewModel() {

    // Buffers navigation commands between RunCommand effects and the CommandHandler.
    // setCommandHandler sets its delegate and flushes it, and stop clears the delegate.
    private val navigationProcessorHolder = PendingCommandQueue(isMainThread)

    // The store is added to disposables, so its subscriptions are released together with the other
    // disposables of this view model.
    private val store = knot<NavigationState, NavigationChange, NavigationEffect> {
        named("Navigation")

        state {
            // State survives process recreation under this key. initialState is used only when
            // nothing was saved. A restored Single is marked not started, so Attached reruns the
            // timeout and detection in the new process.
            initial = savedStateHandle.get<NavigationState>("navigation_state")
                ?.let { if (it is NavigationState.Single) it.copy(isStarted = false) else it }
                ?: initialState
            // Every new state is written back under the same key, so the restore above always sees
            // the latest state.
            watchAll { savedStateHandle["navigation_state"] = it }
        }

        events {
            // A message-center open request becomes a URL deep link selection. In the Single state
            // it only sets origin; in the Stack state it goes through the priority check below.
            flowSource {
                messageCenterStreamer.actionOpenMessageCenter
                    .map { DestinationSelected(DeepLink.Url(it)) }
            }
        }

        changes {
            reduce { change ->
                when (change) {
                    // The isStarted guard means the timer and detection start once per Single
                    // state. Stack states, and repeated attaches, change nothing.
                    Attached -> if (this is NavigationState.Single && !isStarted) {
                        copy(isStarted = true) + StartTimeout + Detect
                    } else {
                        only
                    }
                    // The timer and detection race. If detection finishes at 0.5s, its destination
                    // waits in pendingDestination and navigation starts at the 2s timeout. If
                    // detection takes 3s, the timeout sets isPending and the detection result
                    // starts navigation at once.
                    Timeout -> when (this) {
                        is NavigationState.Single -> when (val destination = pendingDestination) {
                            // nothing detected yet: remember that the timeout has passed
                            null -> copy(isPending = true).only
                            else -> startNavigation(destination, origin)
                        }
                        else -> unexpected(change)
                    }
                    is DestinationSelected -> when (this) {
                        is NavigationState.Single -> copy(origin = change.destination).only
                        is NavigationState.Stack -> {
                            // If the top screen outranks the new destination, it is only stored;
                            // PopToRoot applies it later. For example, a top priority of 3 against
                            // 1 stores the destination, while equal priorities restart.
                            if (priorityOf(topEntry(screens).destination) > priorityOf(change.destination)) {
                                copy(destination = change.destination).only
                            } else {
                                restart(this, change.destination)
                            }
                        }
                    }
                    is DestinationDetected -> when (this) {
                        is NavigationState.Single -> {
                            // A missing detection result falls back to a new Creation destination.
                            val destination = change.destination ?: Creation()
                            if (!isPending) {
                                copy(pendingDestination = destination).only
                            } else {
                                startNavigation(destination, origin)
                            }
                        }
                        is NavigationState.Stack -> {
                            val detected = change.destination
                            when {
                                // With nothing detected, the stack shrinks by one screen, or
                                // restarts at Creation when only the root screen is left.
                                detected == null -> if (screens.size > 1) {
                                    popScreen(this)
                                } else {
                                    restart(this, Creation())
                                }
                                // A root-workflow result rebuilds the stack. Any other result
                                // swaps the top entry's destination in place and tells the handler
                                // to replace the top screen.
                                change.isRootWorkflow -> restart(this, detected)
                                else -> copy(screens = updateTop(screens, detected)) + replaceTopCommand(detected)
                            }
                        }
                    }
                    // Sent by startFlow and by a generic detection failure. It clears loading and
                    // runs detection again while keeping the rest of the state.
                    Restart -> when (this) {
                        is NavigationState.Single -> copy(isLoading = false) + Detect
                        is NavigationState.Stack -> copy(isLoading = false) + Detect
                    }
                    // Set after a connectivity failure and surfaced through loadingFlow. Nothing
                    // here runs detection again; a later Restart clears the flag.
                    Loading -> when (this) {
                        is NavigationState.Single -> copy(isLoading = true).only
                        is NavigationState.Stack -> copy(isLoading = true).only
                    }
                    PopToRoot -> when (this) {
                        is NavigationState.Single -> only
                        is NavigationState.Stack -> when (val target = destination) {
                            // With no stored destination, PopToRoot re-detects. Otherwise it
                            // points the top entry at the destination stored by
                            // DestinationSelected, clears it, and pops to root.
                            null -> this + Detect
                            else -> copy(
                                screens = updateTop(screens, target),
                                destination = null
                            ) + popToRootCommand(target)
                        }
                    }
                    // Up first pops within the top entry's own back stack (count above 1). Then it
                    // drops whole screens, and it exits only from the last screen. In the Single
                    // state it always exits.
                    NavigationUp -> when (this) {
                        is NavigationState.Single -> this + upCommand(CommandHandler.BackAction.Exit)
                        is NavigationState.Stack -> if (topEntry(screens).count == 1) {
                            if (screens.size > 1) {
                                popScreen(this)
                            } else {
                                this + upCommand(CommandHandler.BackAction.Exit)
                            }
                        } else {
                            copy(screens = popBackstack(screens)) +
                                upCommand(CommandHandler.BackAction.PopBackStack)
                        }
                    }
                    // Drops the last screen from the state only; no command is sent to the
                    // handler.
                    PopLastScreen -> when (this) {
                        is NavigationState.Stack -> copy(screens = dropLast(screens)).only
                        else -> error("Unexpected $change in $this")
                    }
                    is NavigationTo -> when (this) {
                        is NavigationState.Single ->
                            if (isPending) {
                                // Works like a detection result: it navigates now if the timeout
                                // has passed, otherwise it replaces any pending destination,
                                // including a detected one.
                                startNavigation(change.destination, origin)
                            } else {
                                copy(pendingDestination = change.destination).only
                            }
                        is NavigationState.Stack -> restart(this, change.destination)
                    }
                    is NavigationForward -> when (this) {
                        is NavigationState.Stack ->
                            copy(screens = pushEntry(screens)) + forwardCommand(change.destination)
                        else -> error("Unexpected $change in $this")
                    }
                    is NavigationBack -> when (this) {
                        is NavigationState.Stack ->
                            copy(screens = appendScreen(screens, change.destination)) + backCommand(change.destination)
                        else -> error("Unexpected $change in $this")
                    }
                    is NavigationReplace -> when (this) {
                        is NavigationState.Stack -> this + replaceCommand(change.destination)
                        else -> error("Unexpected $change in $this")
                    }
                    is ShowFragment -> when (this) {
                        is NavigationState.Stack ->
                            copy(screens = pushEntry(screens)) + showFragmentCommand(change.fragment)
                        else -> error("Unexpected $change in $this")
                    }
                    is HideFragment -> when (this) {
                        is NavigationState.Stack -> this + hideFragmentCommand(change.fragment)
                        else -> error("Unexpected $change in $this")
                    }
                }
            }
        }

        actions {
            perform<StartTimeout> {
                // flatMapSingle keeps every timer running, but Attached starts only one timer per
                // unstarted Single state.
                flatMapSingle {
                    // emits Timeout once the delay has passed
                    Single.timer(timeoutSeconds, TimeUnit.SECONDS, delayScheduler)
                        .map { Timeout }
                }
            }
            perform<Detect> {
                // switchMapSingle drops an in-flight detection when a new Detect arrives, so only
                // the latest detection result reaches the reducer.
                switchMapSingle {
                    detectWorkflow()
                        .map { action ->
                            when (action) {
                                is DetectionOutcome.DetectionSuccess -> DestinationDetected(
                                    destination = action.destination,
                                    isRootWorkflow = action.isRootWorkflow
                                )
                                is DetectionOutcome.ConnectivityFailure -> Loading
                                // Restart emits Detect again, so generic failures repeat detection
                                // until a success or a connectivity failure.
                                DetectionOutcome.GenericFailure -> Restart
                            }
                        }
                }
            }
            // Effects can be emitted off the main thread, so the command is posted to the main
            // handler in that case. Queue access then always happens on the main thread.
            watch<RunCommand> { cmdAction ->
                if (isMainThread()) {
                    navigationProcessorHolder.submit(cmdAction.command)
                } else {
                    mainHandler.post { navigationProcessorHolder.submit(cmdAction.command) }
                }
            }
        }
    }.also { disposables += it }

    // Emits only when isLoading actually flips, not on every state change.
    private val onFragmentHidden: Observable<Boolean> = store.state
        .map { state -> state.isLoading }
        .distinctUntilChanged()

    override fun loadingFlow(): Observable<Boolean> {
        return onFragmentHidden
    }

    override fun isReady(): Boolean {
        // Reads the current state by blocking on the first emission. Only a Single state that is
        // not loading counts as ready; any Stack state returns false.
        return when (val state = store.state.firstOrError().blockingGet()) {
            is NavigationState.Single -> !state.isLoading
            else -> false
        }
    }

    override fun handleIntent(intent: Intent) {
        // Parsing runs in viewModelScope. Intents that parse to null send nothing.
        viewModelScope.launch {
            appLinkParser.parse(intent)?.let {
                store.change.accept(DestinationSelected(destination = it))
            }
        }
    }

    override fun startFlow() {
        store.change.accept(Restart)
    }

    override fun setCommandHandler(processor: CommandHandler) {
        // The order matters: commands queued before attachment are delivered first, and then
        // Attached may start the timer and detection, whose commands reach this handler.
        navigationProcessorHolder.setDelegate(processor)
        navigationProcessorHolder.flush()
        store.change.accept(Attached)
    }

    override fun stop() {
        // Clears the delegate so commands are no longer handed to the detached handler until
        // setCommandHandler installs a new one.
        navigationProcessorHolder.setDelegate(null)
    }

    override fun navigateUp() {
        store.change.accept(NavigationUp)
    }

    override fun navigateTo(destination: Destination) {
        store.change.accept(NavigationTo(destination))
    }

    override fun navigateReplace(destination: Destination) {
        store.change.accept(NavigationReplace(destination))
    }

    override fun navigateForward(destination: Destination) {
        store.change.accept(NavigationForward(destination))
    }

    override fun navigateBack(destination: Destination) {
        store.change.accept(NavigationBack(destination))
    }

    override fun showFragment(fragment: Fragment) {
        store.change.accept(ShowFragment(fragment))
    }

    override fun replaceFragment(fragment: Fragment) {
        // Sends HideFragment. In the Stack state this emits hideFragmentCommand and leaves the
        // screen list unchanged; in the Single state it raises an error.
        store.change.accept(HideFragment(fragment))
    }

    override fun popToRoot() {
        store.change.accept(PopToRoot)
    }
}
