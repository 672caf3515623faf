/*
 * Drives a screen that asks the user for an email address. Edits and continue clicks become inputs
 * to a knot store, whose reducer moves the state from Ready to Saving to Done and emits effects. A
 * save effect calls the user lookup with the captured email, and its success or failure comes back
 * as an input. Error and terms-dialog effects are pushed to a relay that the view observes, and a
 * profile fetch at start reports whether the terms were accepted. The view reads streams derived
 * from state for the email, button and input enablement, and navigation.
 */
package missingemail

import app.providers.UserLookup
import app.providers.UserLookup.UserLookupResult
import app.providers.UserProfileSource
import app.providers.UserProfileSource.UserProfileResult.UserProfileError
import app.providers.UserProfileSource.UserProfileResult.UserProfileInterrupted
import app.providers.UserProfileSource.UserProfileResult.UserProfileSuccess
import app.knot.named as label
import missingemail.MissingEmailState.Done
import missingemail.MissingEmailState.HasEmail
import missingemail.MissingEmailState.Ready
import missingemail.MissingEmailState.Saving
import missingemail.MissingEmailViewEffect.Error
import missingemail.MissingEmailViewEffect.ShowTosDialog
import missingemail.TermsEffect.SaveEffect
import missingemail.TermsEffect.ShowErrorMessageEffect
import missingemail.TermsEffect.ShowTosDialogEffect
import missingemail.TermsInput.CurrentTermsAcceptedInput
import missingemail.TermsInput.EmailInput
import missingemail.TermsInput.SaveInput
import de.halfbit.knot3.knot
import de.halfbit.knot3.TypedActionTransformer
import de.halfbit.knot3.TypedWatcher
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.plusAssign
import resources.StringRes
import io.reactivex.rxjava3.subjects.PublishSubject
import text.TextRef

internal class MissingEmailViewModel(
    private val getUserProfileAction: UserProfileSource,
    private val editUserProfileAction: UserLookup,
    private val emailValidator: EmailValidator,
) : MissingEmailViewModel2() {
    /**
     * Carries one-off view events. As a PublishSubject it hands each event only to observers
     * subscribed at that moment, so earlier events are not replayed.
     */
    private val eventRelay = PublishSubject.create<MissingEmailViewEffect>()

    private val store = knot<MissingEmailState, TermsInput, TermsEffect> {
        label("MissingEmailViewModel")

        // initial state
        state { initial = Ready("") }

        // reducer: the state is the receiver, the change the parameter
        changes {
            // Each branch returns the new state, either paired with one effect through plus or
            // with no effect through only.
            reduce { input ->
                when (val state = this) {
                    is Ready -> when (input) {
                        is EmailInput -> state.copy(email = input.email).only
                        is CurrentTermsAcceptedInput ->
                            if (input.accepted == false) {
                                // Only an explicit false shows the dialog. A profile error yields
                                // null, which, like true, keeps the state with no effect.
                                state + TermsEffect.ShowTosDialogEffect
                            } else {
                                state.only
                            }
                        // The email is captured when the click arrives, and the Saving branch
                        // ignores further clicks, so later edits do not change what is saved.
                        SaveInput ->
                            Saving(state.email) + SaveEffect(state.email)
                        else -> unexpected(input)
                    }

                    is Saving -> when (input) {
                        // SaveSuccess and SaveFailure are matched before the bare SaveInput, so
                        // save results are handled here while a repeated click leaves the state
                        // unchanged.
                        SaveInput.SaveSuccess ->
                            Done.only
                        // Returns to Ready with the same email so the user can edit and retry, and
                        // raises the error message effect.
                        SaveInput.SaveFailure ->
                            Ready(state.email) + ShowErrorMessageEffect
                        SaveInput -> state.only
                        is CurrentTermsAcceptedInput ->
                            if (input.accepted == false) {
                                state + TermsEffect.ShowTosDialogEffect
                            } else {
                                state.only
                            }
                        else -> unexpected(input)
                    }

                    // Done is terminal, so any input after it is routed to unexpected.
                    Done -> unexpected(input)
                }
            }
        }

        // side effects triggered by actions
        actions {
            performAll(
                TypedActionTransformer(SaveEffect::class.java) {
                    // Maps each lookup result back to an input that the Saving branch consumes.
                    flatMapSingle { saveEffect ->
                        editUserProfileAction
                            .invoke(email = saveEffect.email)
                            .map { result ->
                                when (result) {
                                    UserLookupResult.Success -> SaveInput.SaveSuccess
                                    UserLookupResult.Failure -> SaveInput.SaveFailure
                                }
                            }
                    }
                },
            )

            watchAll(
                TypedWatcher(ShowErrorMessageEffect::class.java) {
                    // Turns the effect into a view event carrying the resource-backed error text.
                    eventRelay.onNext(
                        MissingEmailViewEffect.Error(
                            TextRef.CREATOR.fromResource(StringRes.email_save_error),
                        ),
                    )
                },
            )

            watchAll(
                TypedWatcher(ShowTosDialogEffect::class.java) {
                    eventRelay.onNext(MissingEmailViewEffect.ShowTosDialog)
                },
            )
        }

        // external changes from the user profile
        events {
            source {
                // The Single becomes a one-item source, so the terms check runs once per store.
                // Error and interruption both map to null.
                getUserProfileAction()
                    .toObservable()
                    .map { result ->
                        when (result) {
                            is UserProfileSuccess ->
                                CurrentTermsAcceptedInput(
                                    result.userProfile.acceptedTermsOfService,
                                )

                            UserProfileError, UserProfileInterrupted ->
                                CurrentTermsAcceptedInput(null)
                        }
                    }
            }
        }
    }.also { disposables += it }

    /**
     * Emits on the first Done state. If the state stream ends before reaching Done, firstOrError
     * signals an error instead.
     */
    override val navigateBack: Single<Unit> = store.state.ofType(Done::class.java)
        .map {}
        .firstOrError()

    override val errorMessages: Observable<TextRef> = eventRelay.ofType(Error::class.java).map(Error::message)

    /**
     * Only the first dialog event reaches subscribers of this Single.
     */
    override val showTosDialog: Single<Unit> = eventRelay
        .ofType(ShowTosDialog::class.java)
        .map {}
        .firstOrError()

    /**
     * Delivers only the first email found in a HasEmail state, not later edits.
     */
    override val email: Single<String> = store.state.ofType(HasEmail::class.java)
        .map(HasEmail::email)
        .firstOrError()

    /**
     * Validates again on every HasEmail state and drops repeated values, so typing emits only when
     * validity flips.
     */
    override val isContinueEnabled = store.state.ofType(HasEmail::class.java)
        .map { emailValidator.validate(it.email) }
        .distinctUntilChanged()

    /**
     * Input is editable only in Ready, and becomes false while saving and after Done.
     */
    override val isEmailInputEnabled = store.state
        .map { it is Ready }
        .distinctUntilChanged()

    override fun onEmailChanged(email: String) {
        // While Saving, an email edit falls to the unexpected branch of the reducer.
        store.change.accept(EmailInput(email))
    }

    override fun onContinue() {
        // Only Ready starts a save; a click while Saving is ignored by the Saving branch.
        store.change.accept(SaveInput)
    }
}
