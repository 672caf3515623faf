/*
 * Drives a SEPA mandate form as a Knot state machine: loaded results build a ready form, user
 * edits update its fields, and a confirm click moves the operation through Preparing, Confirming,
 * Saving and Saved. Each step's change is accepted only when the form's operation matches the step
 * that issued it. Each transition emits an action whose side effect feeds the next change back in.
 * An error resets the operation to Idle and may emit an error event, while an error before the
 * form loads leaves it failed. UI events such as navigation and error display go out through the
 * supplied emitter.
 */
package elriro

import io.reactivex.rxjava3.functions.Consumer as ActionEmitter
import app.knot.stayWith
import elriro.SepaSetupResult.PrepareSepaFailed as SeriesBooking
import elriro.SepaSetupResult.PrepareSepaUnavailable as BookingListState
import elriro.SepaMandateResult.SaveSepaFailed as MandateNetworkError
import elriro.SepaMandateResult.InvalidIban as MandateInvalidIban
import elriro.SepaMandateResult.InvalidOwnerName as MandateRejected
import elriro.SepaMandateResult.EmailInvalid as MandateUnknownError
import de.halfbit.knot3.Knot as BookingKnot
import de.halfbit.knot3.Effect as ReduceResult
import de.halfbit.knot3.knot
import resources.StringRes
import text.TextRef
import app.knot.named as label

internal fun createKnot(
    actions: SepaActions,
    emitter: ActionEmitter<SepaUiEvent>
): BookingKnot<SepaFormState, ElriRoState> = buildKnot(actions, emitter)

/**
 * True for any operation other than Idle or Saved, such as Preparing or Saving, meaning a submit
 * step is still running.
 */
internal fun isInFlight(state: SepaState): Boolean = isInFlightState(state)

private fun buildKnot(
    actions: SepaActions,
    emitter: ActionEmitter<SepaUiEvent>,
) = knot<SepaFormState, ElriRoState, SepaAction> {
    label("ElriRo")

    state {
        // Starts in loading so that the first SepaResultReady from the events source builds the
        // form, and field changes arriving before then are reported as unexpected.
        initial = SepaFormState.SepaFormLoading
    }

    events {
        source {
            // Each emission of the results stream becomes one change, and a Failure carries the
            // generic error text, which reduce turns into SepaFormFailed while the form has not
            // loaded.
            actions.observeResults().map { result ->
                when (result) {
                    is SepaResult.Success -> ElriRoState.SepaResultReady(result)
                    SepaResult.Failure -> ElriRoState.ErrorOccurred(
                        TextRef.CREATOR.fromStringRes(StringRes.genericError)
                    )
                }
            }
        }
    }

    changes {
        reduce { change ->
            // The form state and the expected operation are checked; a change for another
            // operation is ignored.
            fun reduceGuarded(
                state: SepaFormState,
                change: ElriRoState,
                expected: SepaState,
                onReady: (SepaFormState.SepaFormReady) -> ReduceResult<SepaFormState, SepaAction>
            ): ReduceResult<SepaFormState, SepaAction> = when (state) {
                is SepaFormState.SepaFormReady -> {
                    // A stale change, for example a name edit while the operation is Preparing,
                    // leaves the state untouched and emits no action.
                    if (state.operation == expected) onReady(state) else state.only
                }
                else -> state.unexpected(change)
            }

            // Unlike reduceGuarded, a form that is not ready is passed through silently instead of
            // being reported as unexpected, so a confirm click before loading or after a failure
            // does nothing.
            fun reduceOrPass(
                state: SepaFormState,
                expected: SepaState,
                onReady: (SepaFormState.SepaFormReady) -> ReduceResult<SepaFormState, SepaAction>
            ): ReduceResult<SepaFormState, SepaAction> = when (state) {
                is SepaFormState.SepaFormReady -> if (state.operation == expected) onReady(state) else state.only
                else -> state.only
            }

            when (change) {
                // Load
                is ElriRoState.SepaResultReady -> when (this) {
                    is SepaFormState.SepaFormReady -> this.unexpected(change)
                    // Failed also accepts results, so a later successful emission recovers the
                    // form.
                    SepaFormState.SepaFormLoading, SepaFormState.SepaFormFailed -> {
                        val result = change.result
                        (
                            SepaFormState.SepaFormReady(
                                name = result.name,
                                email = result.email,
                                company = result.company
                            )
                        ).only
                    }
                }
                // User input
                is ElriRoState.NameChanged -> reduceGuarded(
                    this,
                    change,
                    SepaState.Idle
                ) { it.copy(name = change.name).only }
                is ElriRoState.EmailChanged -> reduceGuarded(
                    this,
                    change,
                    SepaState.Idle
                ) { it.copy(email = change.email).only }
                is ElriRoState.IbanChanged -> reduceGuarded(
                    this,
                    change,
                    SepaState.Idle
                ) { it.copy(iban = change.iban).only }
                // Submit flow
                ElriRoState.ConfirmClicked -> reduceOrPass(this, SepaState.Idle) {
                    // Marking the form Preparing before the action runs means a second click finds
                    // the operation not Idle and is ignored; trimming removes only outer
                    // whitespace, so "  Ann Lee  " is sent as "Ann Lee".
                    stayWith(
                        it.copy(operation = SepaState.Preparing),
                        SepaAction.PrepareSepa(
                            name = it.name.trim().toString(),
                            email = it.email.trim().toString(),
                            iban = it.iban.trim().toString()
                        )
                    )
                }
                is ElriRoState.ConfirmClicked.SetupFinished -> reduceGuarded(
                    this,
                    change,
                    expected = SepaState.Preparing
                ) {
                    // The setup result's params go to the confirm action, and moving to Confirming
                    // makes any further SetupFinished change stale.
                    stayWith(
                        it.copy(operation = SepaState.Confirming),
                        SepaAction.ConfirmSepa(change.result.params)
                    )
                }
                is ElriRoState.ActivityResult -> reduceGuarded(
                    this,
                    change,
                    expected = SepaState.Confirming
                ) {
                    // Only a form in Confirming accepts the activity result, whose request code
                    // and data are passed on to saveSepaResult.
                    stayWith(
                        it.copy(operation = SepaState.Saving),
                        SepaAction.SaveSepa(change.requestCode, change.data)
                    )
                }
                is ElriRoState.ActivityResult.SaveDone -> reduceGuarded(
                    this,
                    change,
                    expected = SepaState.Saving
                ) {
                    // Field edits and clicks need Idle, so after Saved they are ignored and only
                    // ErrorOccurred can move the form back to Idle.
                    it.copy(operation = SepaState.Saved).only
                }
                is ElriRoState.ErrorOccurred -> when (this) {
                    is SepaFormState.SepaFormReady -> {
                        // Any running step is abandoned by returning to Idle, and a null message,
                        // as produced for the unavailable prepare result, resets the form without
                        // a ShowError action.
                        stayWith(
                            copy(operation = SepaState.Idle),
                            change.message?.let(SepaAction::ShowError)
                        )
                    }
                    // Before the form has loaded, any error leaves it failed and no error event is
                    // emitted.
                    SepaFormState.SepaFormLoading, SepaFormState.SepaFormFailed -> SepaFormState.SepaFormFailed.only
                }
            }
        }
    }

    actions {
        // 1. Prepare the SEPA setup
        perform<SepaAction.PrepareSepa> {
            // switchMapSingle drops the result of an earlier prepare still in progress when a new
            // PrepareSepa arrives.
            switchMapSingle { prepare ->
                actions.prepareSepa(
                    prepare.name,
                    prepare.email,
                    prepare.iban
                ).map { result ->
                    when (result) {
                        is SepaSetupResult.SepaSetupSuccess -> ElriRoState.ConfirmClicked.SetupFinished(
                            result
                        )
                        // SeriesBooking is the alias imported for PrepareSepaFailed and shows the
                        // generic error.
                        SeriesBooking -> ElriRoState.ErrorOccurred(
                            TextRef.CREATOR.fromStringRes(StringRes.genericError)
                        )
                        // BookingListState is the alias imported for PrepareSepaUnavailable, and
                        // its null message resets the form without showing an error.
                        BookingListState -> ElriRoState.ErrorOccurred(null)
                    }
                }
            }
        }
        // 2. Confirm the SEPA setup from a fragment
        watch<SepaAction.ConfirmSepa> { confirm ->
            emitter.accept(SepaUiEvent.SepaUiEventNavigate {
                // Runs only when the UI invokes the navigation block, with the block's receiver
                // passed as the first argument.
                actions.confirmSepa(
                    this,
                    confirm.params
                )
            })
        }
        // 3. Save the confirmed result
        perform<SepaAction.SaveSepa> {
            // A newer save request likewise replaces one still in progress.
            switchMapSingle { prepare ->
                actions.saveSepaResult(
                    prepare.requestCode,
                    prepare.data
                ).map { result ->
                    when (result) {
                        SepaMandateResult.SepaMandateSuccess -> ElriRoState.ActivityResult.SaveDone
                        // MandateNetworkError is the alias imported for SaveSepaFailed.
                        MandateNetworkError -> ElriRoState.ErrorOccurred(
                            TextRef.CREATOR.fromStringRes(StringRes.networkError)
                        )
                        MandateInvalidIban -> ElriRoState.ErrorOccurred(
                            TextRef.CREATOR.fromStringRes(StringRes.invalidIbanError)
                        )
                        // MandateRejected is the alias imported for InvalidOwnerName, shown with
                        // the mandate-rejected text.
                        MandateRejected -> ElriRoState.ErrorOccurred(
                            TextRef.CREATOR.fromStringRes(StringRes.mandateRejectedError)
                        )
                        // MandateUnknownError is the alias imported for EmailInvalid, shown with
                        // the generic text.
                        MandateUnknownError -> ElriRoState.ErrorOccurred(
                            TextRef.CREATOR.fromStringRes(StringRes.genericError)
                        )
                    }
                }
            }
        }
        // The error message reaches the UI only through this event, since the reducer keeps no
        // message in the form state.
        watch<SepaAction.ShowError> { error ->
            emitter.accept(SepaUiEvent.ShowError(error.message))
        }
    }
}

/**
 * Idle gives false, Preparing gives true and Saved gives false, so a finished save no longer
 * counts as in flight.
 */
private fun isInFlightState(state: SepaState): Boolean =
    state != SepaState.Idle && state != SepaState.Saved
