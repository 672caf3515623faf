/*
 * Keeps the sign-up form state in StateFlows, loads the provider's registration settings once at
 * construction, then validates and sends the form. Until the settings arrive, registrationData is
 * null. In that state the settings-based flows emit nothing, submitEnabled is false, and submit
 * and the link taps do nothing. Loading starts true, clears when the load ends and is set again
 * during sign-up, which disables submit. One-off events use SharedFlows with a one-slot buffer, so
 * an emit does not suspend for a slow collector; with no collector the value is dropped.
 */
package app.registration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.util.Patterns
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import registration.GetInitialRegistrationDataAction
import registration.GetInitialRegistrationDataAction.Result.RegistrationData
import registration.RegistrationRepository
import registration.RegistrationRepository.SignUpDetails
import registration.RegistrationRepository.SignUpResult
import resources.StringRes
import text.TextRef
import userprofile.UserProfileStore
import userprofile.toUserProfile
import java.util.Optional

class RegistrationViewModelImpl(
    private val getInitialRegistrationDataAction: GetInitialRegistrationDataAction,
    private val registrationRepository: RegistrationRepository,
    private val userProfileStore: UserProfileStore,
) : ViewModel(), RegistrationViewModel {

    /**
     * Null until loadInitialData succeeds. It stays null after a failed load, since nothing here
     * loads again.
     */
    private val registrationData = MutableStateFlow<RegistrationData?>(null)
    private val firstName = MutableStateFlow("")
    private val lastName = MutableStateFlow("")
    private val email = MutableStateFlow("")
    private val newsletterChecked = MutableStateFlow(false)
    private val receiptChecked = MutableStateFlow(false)
    private val minimumAgeChecked = MutableStateFlow(false)
    /**
     * Set through setOptionalChecked and required for submit.
     */
    private val termsChecked = MutableStateFlow(false)
    /**
     * True from construction, because loadInitialData starts in init.
     */
    private val mutableLoading = MutableStateFlow(true)
    /**
     * Shown during the initial load; submit switches it to the submitting text.
     */
    private val mutableProgressText = MutableStateFlow(TextRef.fromResource(StringRes.registrationLoading))
    private val mutableFirstNameError = MutableStateFlow<Optional<TextRef>>(Optional.empty())
    private val mutableLastNameError = MutableStateFlow<Optional<TextRef>>(Optional.empty())
    private val mutableEmailError = MutableStateFlow<Optional<TextRef>>(Optional.empty())
    private val mutableSnackbarMessage = MutableSharedFlow<TextRef>(extraBufferCapacity = 1)
    private val mutableNavigateToSuccess = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val mutableOpenUrl = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /**
     * Skips the initial null, so the flows built on data start only once the settings arrive.
     */
    private val data: Flow<RegistrationData> = registrationData.filterNotNull()

    override val emailHint: Flow<TextRef> = data.map {
        TextRef.fromResource(if (it.emailRequired) StringRes.emailHint else StringRes.registrationEmailOptionalHint)
    }
    override val snackbarMessage: Flow<TextRef> = mutableSnackbarMessage
    override val navigateToSuccess: Flow<Unit> = mutableNavigateToSuccess
    override val openUrl: Flow<String> = mutableOpenUrl
    override val receiptVisible: Flow<Boolean> = data.map { it.receiptsEnabled }
    /**
     * Empty when the provider sets no minimum age. Otherwise the confirmation text is formatted
     * with the age value.
     */
    override val minimumAgeText: Flow<Optional<TextRef>> = data.map { registrationData ->
        Optional.ofNullable(registrationData.minimumAge?.let { TextRef.fromResource(StringRes.registrationMinimumAgeConfirmation, it) })
    }
    override val loading: Flow<Boolean> = mutableLoading
    override val progressText: Flow<TextRef> = mutableProgressText
    override val firstNameError: Flow<Optional<TextRef>> = mutableFirstNameError
    override val lastNameError: Flow<Optional<TextRef>> = mutableLastNameError
    override val emailError: Flow<Optional<TextRef>> = mutableEmailError
    override val newsletterVisible: Flow<Boolean> = data.map { it.newsletterEnabled }

    // The terms must be accepted, and the minimum age confirmed when the provider asks for it.
    override val submitEnabled: Flow<Boolean> =
        combine(registrationData, termsChecked, minimumAgeChecked, mutableLoading) { data, terms, minimumAge, loading ->
            data != null && !loading && terms && (data.minimumAge == null || minimumAge)
        }

    init {
        loadInitialData()
    }

    private fun loadInitialData() {
        viewModelScope.launch {
            // A failed load with no message falls back to genericError.
            when (val result = getInitialRegistrationDataAction()) {
                is RegistrationData -> registrationData.value = result
                is GetInitialRegistrationDataAction.Result.Error ->
                    mutableSnackbarMessage.emit(result.message ?: TextRef.fromResource(StringRes.genericError))
            }
            // Cleared after success and failure alike.
            mutableLoading.value = false
        }
    }

    override fun setNewsletterChecked(checked: Boolean) {
        newsletterChecked.value = checked
    }

    override fun setReceiptChecked(checked: Boolean) {
        receiptChecked.value = checked
    }

    override fun setMinimumAgeChecked(checked: Boolean) {
        minimumAgeChecked.value = checked
    }

    override fun setOptionalChecked(checked: Boolean) {
        // Drives termsChecked, which submitEnabled requires.
        termsChecked.value = checked
    }

    override fun updateFirstName(firstName: String) {
        this.firstName.value = firstName
        // Typing clears this field's error. It comes back only on the next submit.
        mutableFirstNameError.value = Optional.empty()
    }

    override fun updateLastName(lastName: String) {
        this.lastName.value = lastName
        mutableLastNameError.value = Optional.empty()
    }

    override fun updateEmail(email: String) {
        this.email.value = email
        mutableEmailError.value = Optional.empty()
    }

    override fun submit() {
        // Does nothing until the settings are loaded.
        val data = registrationData.value ?: return
        // The trimmed values are both validated and sent, so "  Ann " goes out as "Ann".
        val firstName = firstName.value.trim()
        val lastName = lastName.value.trim()
        val email = email.value.trim()
        // An empty email passes only when the provider does not require one.
        val emailValid = if (email.isEmpty()) !data.emailRequired else Patterns.EMAIL_ADDRESS.matcher(email).matches()
        // All three errors are set before the early return, so every invalid field shows its error
        // at once.
        mutableFirstNameError.value = errorIf(firstName.isEmpty(), StringRes.registrationFirstNameMissing)
        mutableLastNameError.value = errorIf(lastName.isEmpty(), StringRes.registrationLastNameMissing)
        mutableEmailError.value = errorIf(!emailValid, StringRes.registrationEmailInvalid)
        if (firstName.isEmpty() || lastName.isEmpty() || !emailValid) {
            return
        }
        // A flag the provider disables is sent as false whatever the checkbox says.
        // minimumAgeConfirmed is null when no minimum age applies and otherwise holds the checkbox
        // state.
        val details = SignUpDetails(
            firstName = firstName,
            lastName = lastName,
            email = email,
            newsletters = data.newsletterEnabled && newsletterChecked.value,
            receipts = data.receiptsEnabled && receiptChecked.value,
            minimumAgeConfirmed = data.minimumAge?.let { minimumAgeChecked.value },
        )
        viewModelScope.launch {
            // Set before loading turns on, so the progress view shows the submitting text rather
            // than the loading one.
            mutableProgressText.value = TextRef.fromResource(StringRes.registrationSubmitting)
            mutableLoading.value = true
            when (val result = registrationRepository.signUp(details)) {
                is SignUpResult.Success -> {
                    // The profile is stored before navigateToSuccess is emitted.
                    userProfileStore.setUserProfile(result.user.toUserProfile())
                    mutableNavigateToSuccess.emit(Unit)
                }
                is SignUpResult.Failure -> mutableSnackbarMessage.emit(result.text)
                // Interrupted carries no text, so the generic error is shown.
                SignUpResult.Interrupted -> mutableSnackbarMessage.emit(TextRef.fromResource(StringRes.genericError))
            }
            // Runs after every outcome, which lets submitEnabled turn true again while the terms
            // stay checked.
            mutableLoading.value = false
        }
    }

    override fun onPrivacyPolicyClick() {
        // tryEmit does not suspend and drops the URL when the one-slot buffer is full. With no
        // settings loaded, nothing is emitted.
        registrationData.value?.let { mutableOpenUrl.tryEmit(it.privacyPolicyUrl) }
    }

    override fun onTermsClick() {
        registrationData.value?.let { mutableOpenUrl.tryEmit(it.termsOfServiceUrl) }
    }

    override fun onImprintClick() {
        registrationData.value?.let { mutableOpenUrl.tryEmit(it.imprintUrl) }
    }

    /**
     * An empty Optional clears the field's error.
     */
    private fun errorIf(condition: Boolean, resId: Int): Optional<TextRef> =
        if (condition) Optional.of(TextRef.fromResource(resId)) else Optional.empty()
}
