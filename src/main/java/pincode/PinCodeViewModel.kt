/*
 * Drives a PIN-code verification screen from one state flow plus a stream of one-shot events.
 * State-derived flows map that state and drop repeated values, while event flows filter the shared
 * event stream by type. Each user action launches a coroutine in viewModelScope that calls an
 * injected action, updates state and emits events. A successful resend, a solved captcha or a
 * submit bumps countdownShowed and runs a 15-second countdown, whose final value decides whether
 * resending becomes Idle or Expired. A captcha returned by a resend request is stored in state so
 * that onCaptchaSolved can later send its id.
 */
package pincode

import androidx.lifecycle.viewModelScope
import app.phoneverification.AdapterProvider
import app.phoneverification.SendCaptchaSolutionAction
import app.util.createLoggingStateFlow
import pincode.ResendStatus as ResendTimer
import pincode.State as PinCodeState
import auth.AuthenticateAction
import auth.CountdownAction
import captcha.Captcha
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import reactive.awaitForResult
import resources.StringRes
import support.GetSupportEmailAddressAction
import text.TextRef

/**
 * phoneNumber is passed unchanged to both authenticateAction and requestCode, so every request in
 * this class targets the same number.
 */
class DefaultPinCodeViewModel (
    private val phoneNumber: String,
    private val authenticateAction: AuthenticateAction,
    private val getSupportEmailAddressAction: GetSupportEmailAddressAction,
    private val requestCodeAction: AdapterProvider,
    private val sendCaptchaSolutionAction: app.phoneverification.SendCaptchaSolutionAction,
    private val countdownAction: CountdownAction,
): PinCodeViewModel2() {

    /**
     * Single source of truth for the screen; the resend status starts as Countdown(15), but no
     * countdown coroutine runs until submitPin or a successful resend or captcha call.
     */
    private val state = createLoggingStateFlow(
        PinCodeState(
            phoneNumber = phoneNumber,
            pin = "",
            isAuthenticating = false,
            isRequestingSupport = false,
            resendStatus = ResendTimer.Countdown(15),
            countdownShowed = 0,
            captcha = null,
        ),
        viewModelScope,
        "PinCode"
    )
    /**
     * Created with default arguments, so there is no replay: events emitted while nothing collects
     * are lost, and emit suspends until current collectors take the value.
     */
    private val events = MutableSharedFlow<PinCodeAction>()

    private val _statusText: Flow<TextRef> = state
        .map {
            // When both flags are true, the authenticating text wins because its branch is checked
            // first.
            when {
                it.isAuthenticating -> TextRef.fromRes(StringRes.authenticatingStatus)
                it.isRequestingSupport -> TextRef.fromRes(StringRes.requestingSupportStatus)
                else -> TextRef.EMPTY
            }
        }
        .distinctUntilChanged()

    private val _resendState: Flow<ResendTimer> = state
        .map { it.resendStatus }
        .distinctUntilChanged()

    /**
     * Each of these flows emits only on a change, so a state update that leaves the derived value
     * the same produces no new emission.
     */
    private val _loading: Flow<Boolean> = state
        .map { it.isAuthenticating || it.isRequestingSupport }
        .distinctUntilChanged()

    /**
     * Always the negation of _loading for the same state.
     */
    private val _idle: Flow<Boolean> = state
        .map { !it.isAuthenticating && !it.isRequestingSupport }
        .distinctUntilChanged()

    /**
     * A collector sees only events of its type that were emitted while it was subscribed.
     */
    private val _errorText: Flow<TextRef> = events
        .filterIsInstance<PinCodeAction.ShowError>()
        .map { it.error }
    private val _supportEmail: Flow<String> = events
        .filterIsInstance<SupportEmailEffect>()
        .map { it.email }
    private val _navigateEvents: Flow<Unit> = events
        .filterIsInstance<PinCodeAction.ClearPinCode>()
        .map { (Unit) }
    private val _captchaEvents: Flow<Captcha> = events
        .filterIsInstance<PinCodeAction.ShowCaptcha>()
        .map { it.captcha }
    private val _resendEvents: Flow<Unit> = events
        .filterIsInstance<ResendCodeEvent>()
        .map { (Unit) }


    override val captchaRequests: Flow<Captcha>
        get() = _captchaEvents

    override val codeResent: Flow<Unit>
        get() = _resendEvents

    override val supportOpened: Flow<Unit>
        get() = _navigateEvents

    override val errors: Flow<TextRef>
        get() = _errorText

    override val pin: Flow<String>
        get() = _supportEmail

    override val authenticating: Flow<Boolean>
        get() = _idle

    override val progressText: Flow<TextRef>
        get() = _statusText

    override val requestingSupport: Flow<Boolean>
        get() = _loading

    override val resendStatus: Flow<ResendTimer>
        get() = _resendState

    override fun onCaptchaSolved(captchaSolution: String?) {
        if (captchaSolution != null) {
            // Throws if no captcha is stored; clearing it on the next line means a repeated
            // non-null call for the same captcha also throws.
            val captcha = state.value.captcha ?: throw IllegalArgumentException("Captcha in state ($this) is null but shouldn't be!")
            state.update { it.copy(captcha = null) }
            viewModelScope.launch {
                // Only Success and Error are handled; any other result leaves state unchanged and
                // emits nothing.
                when(val result = sendCaptchaSolutionAction(captcha.id, captchaSolution)) {
                    SendCaptchaSolutionAction.CaptchaResult.Success -> {
                        // The counter is bumped before the countdown so that awaitCountdown reads
                        // the new count when it finishes.
                        state.update { it.copy(countdownShowed = it.countdownShowed + 1) }
                        awaitCountdown()
                    }
                    is SendCaptchaSolutionAction.CaptchaResult.Error -> {
                        events.emit(PinCodeAction.ShowError(result.message ?: TextRef.fromRes(StringRes.genericError)))
                    }
                    else -> {}
                }
            }

        } else {
            // A null solution clears the stored captcha without contacting
            // sendCaptchaSolutionAction.
            state.update { it.copy(captcha = null) }
        }
    }

    override fun requestSupport() {
        // Set before launching so the loading and status flows switch at once, before the network
        // call starts.
        state.update { it.copy(isRequestingSupport = true) }
        viewModelScope.launch {
            when (val result = getSupportEmailAddressAction()) {
                is GetSupportEmailAddressAction.Result.Success -> {
                    events.emit(SupportEmailEffect(result.email))
                }

                GetSupportEmailAddressAction.Result.Failure -> {
                    events.emit(PinCodeAction.ShowError(TextRef.fromRes(StringRes.genericError)))
                }

                GetSupportEmailAddressAction.Result.ConnectivityError -> {
                    events.emit(PinCodeAction.ShowError(TextRef.fromRes(StringRes.connectionError)))
                }
            }
            // Runs after every result branch, so the support flag is always reset once a result
            // arrives.
            state.update { it.copy(isRequestingSupport = false) }
        }
    }

    override fun resendCode() {
        viewModelScope.launch {
            // awaitForResult suspends this coroutine until requestCode yields a result.
            when(val status = requestCodeAction.requestCode(phoneNumber, AdapterProvider.RequestStatus.NOT_ASKED).awaitForResult()) {
                is AdapterProvider.RequestCodeResult.Sent -> {
                    state.update { it.copy(countdownShowed = it.countdownShowed + 1) }
                    awaitCountdown()
                }
                AdapterProvider.RequestCodeResult.Failed -> {
                    events.emit(PinCodeAction.ShowError(TextRef.fromRes(StringRes.genericError)))
                }
                is AdapterProvider.RequestCodeResult.CaptchaRequired -> {
                    // Stored before the event is emitted so the captcha is present when
                    // onCaptchaSolved runs.
                    state.update { it.copy(captcha = status.captcha) }
                    events.emit(PinCodeAction.ShowCaptcha(status.captcha))
                }
                AdapterProvider.RequestCodeResult.TooManyRequests -> {
                    events.emit(PinCodeAction.ShowError(TextRef.fromRes(StringRes.connectionError)))
                }
                else -> {}
            }
        }
    }

    override fun onPinChanged(pinCode: String) {
        state.update { it.copy(pin = pinCode) }
        // Authentication starts once the full six-digit code has been entered
        if (pinCode.length == 6) {
            state.update { it.copy(isAuthenticating = true) }
            viewModelScope.launch {
                when (val result = authenticateAction(phoneNumber, pinCode)) {
                    AuthenticateAction.AuthenticateResult.Blocked -> {
                        events.emit(PinCodeAction.ShowError(TextRef.fromRes(StringRes.connectionError)))
                    }

                    // Both mismatch kinds are treated alike and only emit ResendCodeEvent.
                    AuthenticateAction.AuthenticateResult.CodeMismatch.Expired,
                    AuthenticateAction.AuthenticateResult.CodeMismatch.Rejected -> {
                        events.emit(ResendCodeEvent)
                    }

                    is AuthenticateAction.AuthenticateResult.Error -> {
                        // The error is emitted before ClearPinCode, so collectors get the message
                        // first.
                        events.emit(PinCodeAction.ShowError(result.message ?: TextRef.fromRes(StringRes.genericError)))
                        events.emit(PinCodeAction.ClearPinCode)
                    }

                    AuthenticateAction.AuthenticateResult.Unavailable -> {
                        events.emit(PinCodeAction.ShowError(TextRef.fromRes(StringRes.serviceUnavailable)))
                    }
                }
                // Reached after every result branch, clearing the authenticating flag whatever the
                // outcome.
                state.update { it.copy(isAuthenticating = false) }
            }
        }
    }

    override fun submitPin() {
        // Bumps the counter and restarts the countdown only; no authentication is started here.
        state.update { it.copy(countdownShowed = it.countdownShowed + 1) }
        viewModelScope.launch {
            awaitCountdown()
        }
    }

    /**
     * Suspends its caller until countdown(15) completes. Ticks copy the remaining seconds into
     * state. On finish, a count of three or less gives Idle, for example the third countdown with
     * countdownShowed = 3, while the fourth, with countdownShowed = 4, gives Expired.
     */
    private suspend fun awaitCountdown() = countdownAction.countdown(15).collect { event ->
        when (event) {
            is CountdownAction.CountdownEvent.Finished -> {
                state.update {
                    it.copy(
                        resendStatus = if (state.value.countdownShowed <= 3) ResendTimer.Idle else ResendTimer.Expired
                    )
                }
            }

            is CountdownAction.CountdownEvent.Tick -> {
                state.update { it.copy(
                    resendStatus = ResendTimer.Countdown(event.seconds)
                ) }
            }
        }
    }

}
