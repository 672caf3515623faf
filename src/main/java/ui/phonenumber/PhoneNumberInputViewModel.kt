/*
 * Drives phone-number entry. state holds the busy flag and the last rejected number, while errors,
 * codeSent, captchas and close are one-shot events that the fragment collects. Pressing update
 * trims the number and requests a code. When a captcha is demanded, the number waits in
 * pendingNumber until onCaptchaSolved either sends the solution or drops it. isRequesting is set
 * before each request and cleared once its result arrives, whatever the outcome.
 */
package ui.phonenumber

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.phoneverification.AdapterProvider
import app.phoneverification.SendCaptchaSolutionAction
import captcha.Captcha
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import reactive.awaitForResult
import resources.StringRes
import text.TextRef

/**
 * Asks for a code for the new number; once it is sent, the PIN screen confirms the update.
 */
class PhoneNumberInputViewModel(
    private val requestCodeAction: AdapterProvider,
    private val sendCaptchaSolutionAction: SendCaptchaSolutionAction,
) : ViewModel() {

    private val _state = MutableStateFlow(EditPhoneNumberState())
    val state: StateFlow<EditPhoneNumberState> = _state

    /**
     * These shared flows have no replay or buffer, so an event emitted while the fragment is not
     * collecting is dropped.
     */
    private val _errors = MutableSharedFlow<TextRef>()
    val errors: Flow<TextRef> = _errors

    private val _codeSent = MutableSharedFlow<String>()
    val codeSent: Flow<String> = _codeSent

    private val _captchas = MutableSharedFlow<Captcha>()
    val captchas: Flow<Captcha> = _captchas

    private val _close = MutableSharedFlow<Unit>()
    val close: Flow<Unit> = _close

    private var pendingNumber: String? = null

    fun onAction(action: EditPhoneNumberAction) {
        when (action) {
            EditPhoneNumberAction.OnBackPressed,
            EditPhoneNumberAction.OnCancelPressed -> viewModelScope.launch { _close.emit(Unit) }
            is EditPhoneNumberAction.OnUpdatePressed -> requestCode(action.phoneNumber.trim())
        }
    }

    private fun requestCode(phoneNumber: String) {
        // Clearing rejectedNumber removes the old error as soon as a new request starts.
        _state.update { it.copy(isRequesting = true, rejectedNumber = null) }
        viewModelScope.launch {
            val result = requestCodeAction.requestCode(phoneNumber, AdapterProvider.RequestStatus.NOT_ASKED).awaitForResult()
            _state.update { it.copy(isRequesting = false) }
            when (result) {
                is AdapterProvider.RequestCodeResult.Sent -> _codeSent.emit(result.phoneNumber)
                is AdapterProvider.RequestCodeResult.CaptchaRequired -> {
                    // Kept so that onCaptchaSolved knows which number to report as sent once the
                    // captcha passes.
                    pendingNumber = phoneNumber
                    _captchas.emit(result.captcha)
                }
                // Failed marks the trimmed number as rejected, and EditPhoneNumberState then shows
                // it as the error text.
                AdapterProvider.RequestCodeResult.Failed -> _state.update { it.copy(rejectedNumber = phoneNumber) }
                AdapterProvider.RequestCodeResult.NoConnection -> _errors.emit(TextRef.fromResource(StringRes.noConnectionError))
                AdapterProvider.RequestCodeResult.TooManyRequests -> _errors.emit(TextRef.fromResource(StringRes.genericError))
            }
        }
    }

    /**
     * A null solution means the captcha was dismissed and nothing is sent.
     */
    fun onCaptchaSolved(captcha: Captcha, solution: String?) {
        // The number is consumed once: a second callback for the same captcha finds null and
        // returns, so only the first dialog outcome counts.
        val phoneNumber = pendingNumber ?: return
        pendingNumber = null
        if (solution == null) return
        _state.update { it.copy(isRequesting = true) }
        viewModelScope.launch {
            val result = sendCaptchaSolutionAction(captcha.id, solution)
            _state.update { it.copy(isRequesting = false) }
            when (result) {
                // Success reports the number stored before the captcha, because the captcha result
                // carries none.
                SendCaptchaSolutionAction.CaptchaResult.Success -> _codeSent.emit(phoneNumber)
                is SendCaptchaSolutionAction.CaptchaResult.Error ->
                    _errors.emit(result.message ?: TextRef.fromResource(StringRes.genericError))
            }
        }
    }
}
