package app.messages

import androidx.lifecycle.viewModelScope
import app.demonstrate.ClearDemonstrateSlidesAction
import app.demonstrate.HasDemonstrateSlidesAction
import app.marketing.MarketingMessage
import com.dormeria.ui.screens.BaseViewModel
import de.halfbit.knot3.knot
import io.reactivex.rxjava3.kotlin.plusAssign
import app.knot.named as debugName
import app.knot.flowSource
import app.knot.suspendSource
import marketing.messages.MarketingOptIn
import marketing.messages.StreamMarketingMessages
import marketing.messages.TagsUpdater
import resources.R
import app.rx.mapNotNull
import text.TextRef
import clock.TimeProvider
import timeformat.TimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow

/**
 * **What do I do?**
 *
 * I bind together the [MessageCommand] with [ViewState]
 * presented to the UI.
 *
 * This includes opting in to marketing, selecting messages and trigger
 * deletion of existing messages.
 */
internal class MessageCenterViewModel(
    streamMarketingMessagesAction: StreamMarketingMessages,
    shouldDemonstrateSlideMessageAction: HasDemonstrateSlidesAction,
    private val registerDemonstratedSlideMessageAction: ClearDemonstrateSlidesAction,
    private val deleteMarketingMessagesAction: TagsUpdater,
    private val setMarketingForUserAction: MarketingOptIn,
    private val timeProvider: TimeProvider,
    private val timeFormatter: TimeFormatter,
) : BaseViewModel() {

    /**
     * Knot store holding ConsentState, with SelectionAction as its changes and MarketingOptInEvent
     * as its side-effect actions. Its subscription is added to disposables, so it lives as long as
     * the view model.
     */
    private val store = knot<ConsentState, SelectionAction, MarketingOptInEvent> {
        debugName("MessageCenter")
        state {
            // The slide flag starts UNKNOWN and becomes YES or NO only when the one-shot check
            // below answers.
            initial = ConsentState.Initial(demonstrateSlide = TriState.UNKNOWN)
        }

        // Two event sources feed the reducer: a single suspend query for the slide flag and a
        // continuous stream of marketing status.
        events {
            suspendSource {
                SelectionAction.ShouldDemonstrateSlideAction(shouldDemonstrateSlideMessageAction())
            }
            flowSource {
                streamMarketingMessagesAction().map { status ->
                    when (status) {
                        // A Disabled status throws an IllegalStateException inside the mapping,
                        // since no ConsentState models a disabled inbox.
                        StreamMarketingMessages.State.Disabled -> error("Does not support disabled inbox")
                        StreamMarketingMessages.State.Enabled.OptedOut -> SelectionAction.OptedOutAction
                        is StreamMarketingMessages.State.Enabled.OptedIn ->
                            SelectionAction.NewMessagesAction(status.messages)
                    }
                }
            }
        }
        // Every change builds the next state from the current one; only the opt-in branch also
        // emits an action.
        changes {
            reduce { change ->
                when (change) {
                    // Each OptedOut status rebuilds the state with optingIn false and no error,
                    // keeping only the slide flag from the current state.
                    SelectionAction.OptedOutAction -> {
                        ConsentState.OptedOut(
                            demonstrateSlide = demonstrateSlide(),
                            optingIn = false,
                            errorText = null,
                        ).only
                    }
                    is SelectionAction.ShouldDemonstrateSlideAction -> {
                        // The answer is stored in whichever state is current, so it survives later
                        // transitions that copy demonstrateSlide().
                        val demonstrateSlide = if (change.shouldDemonstrateSlide) TriState.YES else TriState.NO
                        when (this) {
                            is ConsentState.Initial -> copy(demonstrateSlide = demonstrateSlide).only
                            is ConsentState.OptedIn -> copy(demonstrateSlide = demonstrateSlide).only
                            is ConsentState.OptedOut -> copy(demonstrateSlide = demonstrateSlide).only
                        }
                    }
                    is SelectionAction.NewMessagesAction -> {
                        // Example: current ids {a,b,c} and delivered ids {a,c,d} give hidden {b};
                        // the list becomes a, c, d and b, newest first, b is dropped from the
                        // selection and added to deletedMessageIds.
                        val newMessages = change.messages
                        val newMessageIds = newMessages.map { it.id }
                        // Messages no longer delivered stay in the list but count as deleted
                        val hiddenMessages = messages().filterNot { newMessageIds.contains(it.id) }
                        val hiddenMessageIds = hiddenMessages.map { it.id }

                        ConsentState.OptedIn(
                            messages = (newMessages + hiddenMessages).sortedByDescending { it.sentTime },
                            selectedMessageIds = selectedMessageIds() - hiddenMessageIds,
                            deletedMessageIds = deletedMessageIds() + hiddenMessageIds,
                            demonstrateSlide = demonstrateSlide(),
                        ).only
                    }
                    is SelectionAction.SelectAction -> {
                        // Selection changes are only valid in OptedIn; any other state goes to
                        // unexpected, and the smart cast after this check is what lets copy
                        // resolve to OptedIn.
                        if (this !is ConsentState.OptedIn) unexpected(change)
                        copy(selectedMessageIds = selectedMessageIds() + change.messageId).only
                    }
                    is SelectionAction.SelectAllAction -> {
                        if (this !is ConsentState.OptedIn) unexpected(change)
                        // Deleted messages are excluded, e.g. messages {a,b,c} with deleted {b}
                        // select {a,c}.
                        copy(
                            selectedMessageIds = messages().map { it.id }.toSet() - deletedMessageIds(),
                        ).only
                    }
                    is SelectionAction.DeselectAction -> {
                        if (this !is ConsentState.OptedIn) unexpected(change)
                        copy(selectedMessageIds = selectedMessageIds() - change.messageId).only
                    }
                    is SelectionAction.DeselectAllAction -> {
                        if (this !is ConsentState.OptedIn) unexpected(change)
                        copy(selectedMessageIds = emptySet()).only
                    }
                    is SelectionAction.OptInToMarketingAction -> when (this) {
                        is ConsentState.Initial, is ConsentState.OptedIn -> only
                        is ConsentState.OptedOut ->
                            copy(optingIn = true, errorText = null) + MarketingOptInEvent.OptInToMarketing
                    }
                    is SelectionAction.OptInToMarketingAction.Failed -> when (this) {
                        is ConsentState.Initial, is ConsentState.OptedIn -> only
                        is ConsentState.OptedOut -> copy(
                            optingIn = false,
                            errorText = TextRef.fromResource(R.string.message_center_opt_in_failed),
                        ).only
                    }
                }
            }
        }

        // OptInToMarketing actions emitted by the reducer are turned back into changes here.
        actions {
            perform<MarketingOptInEvent.OptInToMarketing> {
                // switchMapMaybe drops the pending request's result when a newer OptInToMarketing
                // action arrives.
                switchMapMaybe {
                    setMarketingForUserAction
                        .setOptedIn(true)
                        .mapNotNull { result ->
                            when (result) {
                                // Success emits no change; the state leaves OptedOut only when the
                                // stream delivers an OptedIn status, which becomes a
                                // NewMessagesAction.
                                MarketingOptIn.Result.Success -> null
                                // Failure goes back through the reducer, which clears optingIn and
                                // sets the error text while still OptedOut.
                                MarketingOptIn.Result.Failure -> SelectionAction.OptInToMarketingAction.Failed
                            }
                        }
                }
            }
        }
    }.also { disposables += it }

    /**
     * SharingStarted.Eagerly starts collecting at once, and the initial value blocks the calling
     * thread until the store's state observable emits its first state.
     */
    val state: StateFlow<ViewState> = store.state.asFlow()
        .map { it.toUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = store.state.blockingFirst().toUiState(),
        )

    /**
     * Emits only non-null errorText values of mapped view states, and each collector gets its own
     * subscription to the store's state.
     */
    private val messageFlow = store.state.asFlow()
        .map { it.toUiState() }
        .mapNotNull { viewState ->
            viewState.errorText
        }

    /**
     * Despite the name, this flow carries error texts from the store's states, not any message
     * selection.
     */
    fun getSelectedMessage(): Flow<TextRef> = messageFlow

    fun onEvent(event: MessageCommand) {
        // Each command runs in a coroutine in viewModelScope, so any work still pending is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            when (event) {
                is MessageCommand.DeleteMessages -> deleteMarketingMessagesAction.deleteMessages(event.messageIds)
                is MessageCommand.SelectMessage -> store.change.accept(SelectionAction.SelectAction(event.messageId))
                is MessageCommand.SelectAllMessages -> store.change.accept(SelectionAction.SelectAllAction)
                is MessageCommand.DeselectMessage -> store.change.accept(SelectionAction.DeselectAction(event.messageId))
                is MessageCommand.DeselectAllMessages -> store.change.accept(SelectionAction.DeselectAllAction)
                is MessageCommand.RegisterDemonstratedSlide -> registerDemonstratedSlideMessageAction()
                is MessageCommand.OptInToMarketingCommand -> store.change.accept(SelectionAction.OptInToMarketingAction)
            }
        }
    }

    /**
     * Builds one list row and the commands that its swipe and long-press gestures send back
     * through onEvent.
     */
    private fun MarketingMessage.toMessageItem(
        selected: Boolean,
        visible: Boolean,
        demonstrateSlide: Boolean
    ): MessageItem {
        // The zone is read on every conversion, so dates follow the provider's current zone.
        val zoneId = timeProvider.zoneId()
        val date = timeFormatter.formatInstant(
            time = sentTime,
            zoneId = zoneId,
            style = TimeFormatter.TimeStyle.DATE_MEDIUM,
        ).toString()

        // A swipe deletes only this message through the tags updater; the store marks it deleted
        // only once the stream no longer delivers it.
        val deleteEvent = MessageCommand.DeleteMessages(messageIds = setOf(id))
        // A long press toggles selection: a selected row sends DeselectMessage, an unselected row
        // sends SelectMessage.
        val selectionEvent = if (selected) {
            MessageCommand.DeselectMessage(messageId = id)
        } else {
            MessageCommand.SelectMessage(messageId = id)
        }
        return MessageItem(
            id = id,
            visible = visible,
            selected = selected,
            isRead = isRead,
            title = title,
            sentTime = date,
            demonstrateSlide = demonstrateSlide,
            swipeEvent = deleteEvent,
            longPressEvent = selectionEvent,
        )
    }

    /**
     * Maps each consent state to its UI state; OptedOut's button is disabled while an opt-in
     * request is in flight.
     */
    private fun ConsentState.toUiState(): ViewState {
        return when (this) {
            is ConsentState.Initial -> ViewState.Initial
            is ConsentState.OptedOut -> ViewState.OptedOut(
                actionEnabled = !optingIn,
                errorText = errorText,
            )
            is ConsentState.OptedIn -> {
                // Sorting newest first makes index 0 the newest message, which is the only row
                // that shows the slide demonstration when the flag is YES. Deleted messages stay
                // in the list with visible false.
                val display = ViewState.WithMessages(
                    messages = messages.sortedByDescending { it.sentTime }
                        .mapIndexed { index, message ->
                            message.toMessageItem(
                                selected = selectedMessageIds.contains(message.id),
                                visible = !deletedMessageIds.contains(message.id),
                                demonstrateSlide = demonstrateSlide == TriState.YES && index == 0
                            )
                        },
                    selectedMessageIds = selectedMessageIds,
                )
                display
            }
        }
    }
}
