/*
 * Drives a phone-number entry screen through a small state machine held in state: Idle while the
 * user edits, SendingNumber while the number is submitted, VerifyingCaptcha when the server asks
 * for a captcha, and LoadingUrls while legal-page links are fetched. User callbacks read the
 * current state, move it to the next one, and launch coroutines in viewModelScope that call the
 * injected actions and then return the state to Idle. One-off outcomes go through the shared
 * events flow, which is split into separate public flows by subtype. Most handlers throw
 * IllegalStateException when called in a state they do not expect.
 */
package app.phonenumber

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import whitelabel.WhiteLabelFeature
import java.util.Optional
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import login.GetUrlsAction
import login.GetUrlsError
import login.GetUrlsFailed
import login.SendPhoneNumberAction
import phonenumber.BookingListChange
import phonenumber.BookingListChange.BookingsLoadedChange
import phonenumber.BookingListChange.ErrorChange
import phonenumber.BookingListChange.PageChange
import phonenumber.BookingListChange.RefreshChange
import phonenumber.BookingListChange.ValidationChange
import app.phonenumber.VerificationState.Idle
import app.phonenumber.VerificationState.LoadingUrls
import app.phonenumber.VerificationState.SendingNumber
import app.phonenumber.VerificationState.VerifyingCaptcha
import app.phoneverification.SendCaptchaSolutionAction
import resources.StringRes
import text.TextRef
import app.util.createLoggingStateFlow

class PhoneNumberViewModel(
    val environmentText: Optional<String>,
    private val getUrlsAction: GetUrlsAction,
    private val sendPhoneNumberAction: SendPhoneNumberAction,
    private val sendCaptchaSolutionAction: SendCaptchaSolutionAction,
    val whiteLabelFeature: WhiteLabelFeature.LoginFlow?
) : ViewModel() {

    /**
     * Starts as Idle with an empty number and no URLs, so the first click on any legal link goes
     * through the URL load in showUrlOrPostpone.
     */
    private val state = createLoggingStateFlow<VerificationState>(
        Idle(
            number = "",
            privacyPolicyUrl = null,
            termsOfServiceUrl = null,
            imprintUrl = null
        ),
        viewModelScope,
        "PhoneNumber"
    )
    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects the derived
     * flows is dropped, and emit suspends until the current collectors have taken it.
     */
    private val events = MutableSharedFlow<BookingListChange>()

    private fun loadUrls() {
        viewModelScope.launch {
            // Only valid while the state is LoadingUrls, which showUrlOrPostpone sets before
            // calling this; every branch checks that and returns to Idle, keeping the typed number
            // trimmed.
            when (val result = getUrlsAction()) {
                is GetUrlsAction.Result.Success -> {
                    // The pending action is read before the state leaves LoadingUrls, because the
                    // Idle state built below no longer holds it.
                    val postpone = state.value.let {
                        if (it !is LoadingUrls) error("Unexpected")
                        it.pendingAction
                    }
                    state.update {
                        Idle(
                            number = it.number.trim(),
                            privacyPolicyUrl = result.privacyPolicyUrl,
                            termsOfServiceUrl = result.termsOfServiceUrl,
                            imprintUrl = result.imprintUrl
                        )
                    }
                    // Runs after the update, so the re-invoked click handler sees Idle with the
                    // loaded URLs; for a non-blank URL it then emits a ValidationChange instead of
                    // loading again.
                    postpone?.invoke()
                }

                // Failure clears the URLs, so a later click will try loading again; the pending
                // action is dropped and only an error message is shown.
                GetUrlsFailed -> {
                    if (state.value !is LoadingUrls) error("Unexpected")
                    state.update {
                        Idle(
                            number = it.number.trim(),
                            privacyPolicyUrl = null,
                            termsOfServiceUrl = null,
                            imprintUrl = null
                        )
                    }
                    events.emit(ErrorChange(TextRef.fromResource(StringRes.urlsLoadFailed)))
                }

                is GetUrlsError -> {
                    if (state.value !is LoadingUrls) error("Unexpected")
                    state.update {
                        Idle(
                            number = it.number.trim(),
                            privacyPolicyUrl = null,
                            termsOfServiceUrl = null,
                            imprintUrl = null
                        )
                    }
                    // A server-supplied text wins; with none, the generic error resource is used.
                    events.emit(ErrorChange(result.text ?: TextRef.fromResource(StringRes.genericError)))
                }
            }
        }
    }

    /**
     * Each event subtype emitted in this class is read by exactly one public flow below;
     * PageChange carries the number handed on after a successful send or captcha.
     */
    val phoneNumberSentEvents = events.filterIsInstance<PageChange>()
        .map { it.value }

    val isNotEditable = state.map { it !is Idle }
        .distinctUntilChanged()

    /**
     * distinctUntilChanged keeps a move such as SendingNumber to VerifyingCaptcha from re-emitting
     * false, since both are non-Idle.
     */
    val isEditable = state.map { it is Idle }
        .distinctUntilChanged()

    /**
     * Requires Idle and at least four characters of the stored number: "123" gives false, "1234"
     * gives true, and " 12 " is stored trimmed as "12", so false.
     */
    val isSendEnabled = state.map {
        it is Idle && it.number.length >= 4
    }

    val error = events.filterIsInstance<ErrorChange>()
        .map { it.text }

    /**
     * RefreshChange has no payload, so it is mapped to Unit.
     */
    val sendFailedEvents = events.filterIsInstance<RefreshChange>()
        .map { }

    val validationMessage = events.filterIsInstance<ValidationChange>()
        .map { it.message }

    /**
     * Called only from submitCaptchaSolution while in VerifyingCaptcha; the state stays
     * VerifyingCaptcha until the result arrives, and both outcomes return to Idle with the same
     * number and URLs.
     */
    private fun sendCaptchaSolution(captchaId: String, solution: String) {
        viewModelScope.launch {
            when (val result = sendCaptchaSolutionAction.send(captchaId, solution)) {
                is SendCaptchaSolutionAction.CaptchaResult.Success -> {
                    val captchaState = state.value
                    if (captchaState !is VerifyingCaptcha) error("Unexpected")
                    state.update {
                        Idle(
                            number = captchaState.number,
                            privacyPolicyUrl = captchaState.privacyPolicyUrl,
                            termsOfServiceUrl = captchaState.termsOfServiceUrl,
                            imprintUrl = captchaState.imprintUrl
                        )
                    }
                    // registeredNumber comes from the CaptchaRequired result stored in
                    // VerifyingCaptcha, not from the typed number.
                    events.emit(PageChange(captchaState.registeredNumber))
                }

                is SendCaptchaSolutionAction.CaptchaResult.Error -> {
                    val captchaState = state.value
                    if (captchaState !is VerifyingCaptcha) error("Unexpected")
                    state.update {
                        Idle(
                            number = captchaState.number,
                            privacyPolicyUrl = captchaState.privacyPolicyUrl,
                            termsOfServiceUrl = captchaState.termsOfServiceUrl,
                            imprintUrl = captchaState.imprintUrl
                        )
                    }
                    events.emit(ErrorChange(result.text ?: TextRef.fromResource(StringRes.genericError)))
                }
            }
        }
    }

    // Without a URL the URLs are loaded first and the action runs again afterwards
    private fun showUrlOrPostpone(url: String?, action: () -> Unit) {
        // Null, empty and whitespace-only URLs all count as missing; the state becomes
        // LoadingUrls, holding the number and the action to replay.
        if (url.isNullOrBlank()) {
            state.update {
                LoadingUrls(
                    number = it.number,
                    pendingAction = action
                )
            }
            loadUrls()
        } else {
            // emit suspends, so it needs a coroutine; the URL itself is sent as the
            // ValidationChange message.
            viewModelScope.launch {
                events.emit(ValidationChange(url))
            }
        }
    }

    val captchaChallenge = events.filterIsInstance<BookingsLoadedChange>()
        .map { it.captcha }

    /**
     * Must be called in VerifyingCaptcha, otherwise it throws.
     */
    fun submitCaptchaSolution(solution: String?) {
        val captchaState = state.value
        if (captchaState !is VerifyingCaptcha) error("Unexpected")

        // A null solution cancels the captcha and returns to Idle without contacting the server or
        // emitting any event.
        if (solution == null) {
            state.update {
                Idle(
                    number = captchaState.number,
                    privacyPolicyUrl = captchaState.privacyPolicyUrl,
                    termsOfServiceUrl = captchaState.termsOfServiceUrl,
                    imprintUrl = captchaState.imprintUrl
                )
            }
        } else {
            sendCaptchaSolution(captchaState.captcha.id, solution)
        }
    }

    /**
     * Clicks outside Idle are ignored; the handler passes itself as the action so it runs again
     * once the URLs are loaded.
     */
    fun onImprintClicked() {
        val currentState = state.value
        if (currentState is Idle) {
            showUrlOrPostpone(currentState.imprintUrl, ::onImprintClicked)
        }
    }

    /**
     * Typing is only allowed in Idle; the number is trimmed on every change and the URLs are
     * carried over unchanged.
     */
    fun onPhoneNumberChanged(number: String) {
        val current = state.value
        if (current !is Idle) error("Unexpected")

        state.update {
            Idle(
                number = number.trim(),
                privacyPolicyUrl = current.privacyPolicyUrl,
                termsOfServiceUrl = current.termsOfServiceUrl,
                imprintUrl = current.imprintUrl
            )
        }
    }

    /**
     * Same pattern as onImprintClicked, for the privacy policy URL.
     */
    fun onPrivacyPolicyClicked() {
        val currentState = state.value
        if (currentState is Idle) {
            showUrlOrPostpone(currentState.privacyPolicyUrl, ::onPrivacyPolicyClicked)
        }
    }

    /**
     * Moves to SendingNumber at once, which disables editing and sending, then sends in a
     * coroutine; the returned Job lets the caller wait for or cancel the send.
     */
    fun onSendNumberClicked(usDataTransfer: ApprovalStatus): Job {
        val current = state.value
        if (current !is Idle) error("Unexpected")

        state.update {
            SendingNumber(
                number = current.number,
                privacyPolicyUrl = current.privacyPolicyUrl,
                termsOfServiceUrl = current.termsOfServiceUrl,
                imprintUrl = current.imprintUrl
            )
        }

        // current is captured before launch, so every branch uses the number as it was when the
        // send started.
        return viewModelScope.launch {
            when (val result = sendPhoneNumberAction.send(current.number, usDataTransfer)) {
                is SendPhoneNumberAction.Result.Error -> {
                    val s = state.value.let {
                        if (it !is SendingNumber) error("Unexpected")
                        it
                    }

                    state.update {
                        Idle(
                            number = current.number,
                            privacyPolicyUrl = s.privacyPolicyUrl,
                            termsOfServiceUrl = s.termsOfServiceUrl,
                            imprintUrl = s.imprintUrl
                        )
                    }

                    // Unlike the captcha error path, a missing text emits nothing, so the only
                    // visible result is the return to Idle.
                    result.text?.let { events.emit(ErrorChange(it)) }
                }

                is SendPhoneNumberAction.Result.CaptchaRequired -> {
                    val s = state.value.let {
                        if (it !is SendingNumber) error("Unexpected")
                        it
                    }

                    // Keeps registeredNumber and the captcha in state so submitCaptchaSolution and
                    // the captcha success path can use them after the challenge is shown.
                    state.update {
                        VerifyingCaptcha(
                            number = current.number,
                            registeredNumber = result.registeredNumber,
                            privacyPolicyUrl = s.privacyPolicyUrl,
                            termsOfServiceUrl = s.termsOfServiceUrl,
                            imprintUrl = s.imprintUrl,
                            captcha = result.captcha
                        )
                    }

                    events.emit(BookingsLoadedChange(result.captcha))
                }

                SendPhoneNumberAction.Result.Failed -> {
                    val s = state.value.let {
                        if (it !is SendingNumber) error("Unexpected")
                        it
                    }

                    state.update {
                        Idle(
                            number = current.number,
                            privacyPolicyUrl = s.privacyPolicyUrl,
                            termsOfServiceUrl = s.termsOfServiceUrl,
                            imprintUrl = s.imprintUrl
                        )
                    }

                    // Failed surfaces through sendFailedEvents, not error.
                    events.emit(RefreshChange)
                }

                is SendPhoneNumberAction.Result.Success -> {
                    if (state.value !is SendingNumber) error("Unexpected")

                    // This branch takes the URLs from current rather than from the SendingNumber
                    // state; both hold the same values, since SendingNumber was built from current
                    // and the link handlers do nothing outside Idle.
                    state.update {
                        Idle(
                            number = current.number,
                            privacyPolicyUrl = current.privacyPolicyUrl,
                            termsOfServiceUrl = current.termsOfServiceUrl,
                            imprintUrl = current.imprintUrl
                        )
                    }

                    events.emit(PageChange(result.value))
                }
            }
        }
    }

    /**
     * Same pattern as onImprintClicked, for the terms of service URL.
     */
    fun onTermsOfServiceClicked() {
        val currentState = state.value
        if (currentState is Idle) {
            showUrlOrPostpone(currentState.termsOfServiceUrl, ::onTermsOfServiceClicked)
        }
    }
}
