package missingemail

import app.providers.UserLookup
import app.providers.UserLookup.UserLookupResult
import app.providers.UserProfileSource
import app.providers.UserProfileSource.UserProfileResult.UserProfileError
import app.providers.UserProfileSource.UserProfileResult.UserProfileInterrupted
import app.providers.UserProfileSource.UserProfileResult.UserProfileSuccess
import knotlabel.label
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
import ox.n_2
import ox.v_2
import ox.w_2
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as u_2
import io.reactivex.rxjava3.kotlin.plusAssign
import resources.StringRes
import io.reactivex.rxjava3.subjects.PublishSubject as b_2
import text.TextRef

/**
 * Collects a missing email, saves it through editUserProfileAction, and opens the terms dialog
 * only when the loaded profile shows the terms as not accepted.
 */
internal class MissingEmailViewModel(
    private val getUserProfileAction: UserProfileSource,
    private val editUserProfileAction: UserLookup,
    private val emailValidator: EmailValidator,
) : BaseMissingEmailViewModel() {
    private val eventRelay = b_2.create<MissingEmailViewEffect>()

    private val store = n_2.a<MissingEmailState, TermsInput, TermsEffect> {
        label("MissingEmailViewModel")

        // initial state
        e { c(Ready("")) }

        // reducer: the state is the receiver, the change the parameter
        c {
            e { input ->
                when (val state = this) {
                    is Ready -> when (input) {
                        is EmailInput -> a(state.copy(email = input.email))
                        is CurrentTermsAcceptedInput ->
                            if (input.accepted == false) {
                                // Only an explicit false opens the dialog; true and null both
                                // leave the state unchanged.
                                d(state, TermsEffect.ShowTosDialogEffect)
                            } else {
                                a(state)
                            }
                        // The email is captured when the click arrives, and the Saving branch
                        // handles only save results, so later edits do not change what is saved.
                        SaveInput ->
                            d(Saving(state.email), SaveEffect(state.email))
                        else -> f(input)
                    }

                    is Saving -> when (input) {
                        SaveInput.SaveSuccess ->
                            a(Done)
                        // Failure returns to Ready with the same email, so the typed address
                        // survives and the user can retry.
                        SaveInput.SaveFailure ->
                            d(Ready(state.email), ShowErrorMessageEffect)
                        else -> f(input)
                    }

                    // Done has no transition of its own, so no input moves the store out of it.
                    Done -> f(input)
                }
            }
        }

        // side effects triggered by actions
        a {
            a(
                v_2(SaveEffect::class.java) {
                    flatMapSingle { saveEffect ->
                        editUserProfileAction
                            .lookup(email = saveEffect.email)
                            .map { result ->
                                when (result) {
                                    UserLookupResult.UserLookupSuccess -> SaveInput.SaveSuccess
                                    UserLookupResult.UserLookupFailure -> SaveInput.SaveFailure
                                }
                            }
                    }
                },
            )

            b(
                w_2(ShowErrorMessageEffect::class.java) {
                    eventRelay.onNext(
                        MissingEmailViewEffect.Error(
                            TextRef.CREATOR.fromResource(StringRes.email_save_error),
                        ),
                    )
                },
            )

            b(
                w_2(ShowTosDialogEffect::class.java) {
                    eventRelay.onNext(MissingEmailViewEffect.ShowTosDialog)
                },
            )
        }

        // external changes from the user profile
        d {
            b {
                getUserProfileAction()
                    .toObservable()
                    .map { result ->
                        when (result) {
                            is UserProfileSuccess ->
                                CurrentTermsAcceptedInput(
                                    result.userProfile.acceptedTermsOfService,
                                )

                            // A failed or interrupted profile load maps to null, which the reducer
                            // treats like true: no dialog.
                            UserProfileError, UserProfileInterrupted ->
                                CurrentTermsAcceptedInput(null)
                        }
                    }
            }
        }
    }.also { disposables += it }

    /**
     * Fires once the store reaches Done, which happens only after a successful save.
     */
    override val navigateBack: u_2<Unit> = store.state.ofType(Done::class.java)
        .map {}
        .firstOrError()

    override val errorMessages: o_2<TextRef> = eventRelay.ofType(Error::class.java).map(Error::message)

    override val showTosDialog: u_2<Unit> = eventRelay
        .ofType(ShowTosDialog::class.java)
        .map {}
        .firstOrError()

    override val email: u_2<String> = store.state.ofType(HasEmail::class.java)
        .map(HasEmail::email)
        .firstOrError()

    override val isContinueEnabled = store.state.ofType(HasEmail::class.java)
        .map { emailValidator.validate(it.email) }
        .distinctUntilChanged()

    /**
     * Editing is allowed only in Ready, so it is off while saving and after Done.
     */
    override val isEmailInputEnabled = store.state
        .map { it is Ready }
        .distinctUntilChanged()

    override fun onEmailChanged(email: String) {
        store.j().accept(EmailInput(email))
    }

    override fun onContinueClicked() {
        // Only Ready starts a save; a click while Saving is not matched by the Saving branch.
        store.j().accept(SaveInput)
    }
}
