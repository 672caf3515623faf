/*
 * Drives the tracking primer with a Knot state machine. Changes of type PrivacyPolicyState enter
 * through knot.change, the reducer moves ConsentState and emits TrackingPrimerEvent actions, and
 * the action handlers call ConsentStateProvider and feed their results back as further changes.
 * The exposed observables are derived from knot.state, except events, which comes from the errors
 * subject filled by the ShowError watcher, and closeEvents, which also merges in close-button
 * presses.
 */
package app.primer.viewmodel

import de.halfbit.knot3.knot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject
import resources.StringRes
import text.TextRef

/**
 * Loads the privacy policy link, then stores the user's tracking choice and closes the primer.
 */
internal class DefaultTrackingPrimerViewModel(
    private val actions: ConsentStateProvider,
) : TrackingPrimerViewModel() {

    private val errors = PublishSubject.create<TextRef>()
    private val closeRequests = PublishSubject.create<Unit>()

    private val knot = knot<ConsentState, PrivacyPolicyState, TrackingPrimerEvent> {
        state {
            initial = ConsentState.Initial
        }
        changes {
            reduce { change ->
                when (change) {
                    // Loading starts only from Initial or InitializingFailed; an Initialize
                    // arriving while loading or later leaves the state as it is and starts no
                    // second request.
                    PrivacyPolicyState.Initialize -> when (this) {
                        ConsentState.Initial, ConsentState.InitializingFailed ->
                            ConsentState.Initializing + TrackingPrimerEvent.Initialize
                        else -> only
                    }
                    is PrivacyPolicyState.Initialize.Success -> when (this) {
                        // Results are accepted only while Initializing; in any other state they go
                        // to unexpected().
                        ConsentState.Initializing -> ConsentState.AwaitingUserChoice(change.privacyPolicyUrl).only
                        else -> unexpected(change)
                    }
                    PrivacyPolicyState.Initialize.Error -> when (this) {
                        ConsentState.Initializing -> ConsentState.InitializingFailed.only
                        else -> unexpected(change)
                    }
                    is PrivacyPolicyState.SaveChoice -> when (this) {
                        is ConsentState.AwaitingUserChoice ->
                            ConsentState.SavingChoice(privacyPolicyUrl) + TrackingPrimerEvent.SaveChoice(change.tracking)
                        else -> only
                    }
                    // Because SaveChoice is ignored outside AwaitingUserChoice, a second click
                    // while SavingChoice starts no second save; success then moves to Finished,
                    // carrying the URL along.
                    PrivacyPolicyState.SaveChoice.Success -> when (this) {
                        is ConsentState.SavingChoice -> ConsentState.Finished(privacyPolicyUrl).only
                        else -> unexpected(change)
                    }
                    // A failed save returns to AwaitingUserChoice with the same URL, so the user
                    // can choose again, and triggers ShowError.
                    PrivacyPolicyState.SaveChoice.Error -> when (this) {
                        is ConsentState.SavingChoice ->
                            ConsentState.AwaitingUserChoice(privacyPolicyUrl) + TrackingPrimerEvent.ShowError
                        else -> unexpected(change)
                    }
                }
            }
        }
        actions {
            perform<TrackingPrimerEvent.Initialize> {
                // A Url result's url becomes the AwaitingUserChoice URL; Unavailable ends
                // initialization in InitializingFailed.
                flatMapSingle {
                    actions.getPrivacyPolicyUrl().map { result ->
                        when (result) {
                            is TimePickerConfig.Url -> PrivacyPolicyState.Initialize.Success(result.url)
                            TimePickerConfig.Unavailable -> PrivacyPolicyState.Initialize.Error
                        }
                    }
                }
            }
            perform<TrackingPrimerEvent.SaveChoice> {
                flatMapSingle { event ->
                    actions.patchUser(event.tracking).map { result ->
                        when (result) {
                            PatchUserResult.Success -> PrivacyPolicyState.SaveChoice.Success
                            PatchUserResult.Failed -> PrivacyPolicyState.SaveChoice.Error
                        }
                    }
                }
            }
            // Only observes the event and produces no change, so the state stays as the reducer
            // set it.
            watch<TrackingPrimerEvent.ShowError> {
                errors.onNext(TextRef.ofResId(StringRes.shared_snackbar_connection_error))
            }
        }
    }

    init {
        disposables += knot
        // Sent at construction, after the knot is added to disposables, so loading the link starts
        // as soon as the view model exists.
        knot.change.accept(PrivacyPolicyState.Initialize)
    }

    override val closeEvents: Observable<Unit> = knot.state
        .ofType<ConsentState.Finished>()
        .map { }
        .mergeWith(closeRequests)

    override val events: Observable<TextRef> = errors

    /**
     * False while loading, while saving, after a failed load and once finished.
     */
    override val trackingEnabled: Observable<Boolean> = knot.state
        .map { it is ConsentState.AwaitingUserChoice }
        .distinctUntilChanged()

    /**
     * States without a URL are skipped and repeats of the same URL are dropped, so each new link
     * emits once.
     */
    override val privacyPolicyUrl: Observable<String> = knot.state
        .filter { it.privacyPolicyUrl != null }
        .map { it.privacyPolicyUrl!! }
        .distinctUntilChanged()

    override val loadFailed: Observable<Boolean> = knot.state
        .map { it is ConsentState.InitializingFailed }
        .distinctUntilChanged()

    override fun onSaveClicked() {
        knot.change.accept(PrivacyPolicyState.SaveChoice(true))
    }

    override fun onDeclineClicked() {
        knot.change.accept(PrivacyPolicyState.SaveChoice(false))
    }

    override fun onCloseClicked() {
        closeRequests.onNext(Unit)
    }

    override fun onRetryClicked() {
        knot.change.accept(PrivacyPolicyState.Initialize)
    }
}
