/*
 * Defines the sign-up screen's contract. The view collects flows for hints, field errors,
 * visibility, loading and one-off events, and calls the setters and click handlers as the user
 * types, toggles and taps. Field errors are Optional values that are empty while the field has no
 * error.
 */
package app.registration.ui

import kotlinx.coroutines.flow.Flow
import text.TextRef
import java.util.Optional

/**
 * Sign-up form: names, email, consent toggles and the legal links.
 */
interface RegistrationViewModel {
    val emailHint: Flow<TextRef>
    val snackbarMessage: Flow<TextRef>
    val navigateToSuccess: Flow<Unit>
    val openUrl: Flow<String>
    val receiptVisible: Flow<Boolean>
    val minimumAgeText: Flow<Optional<TextRef>>
    val loading: Flow<Boolean>
    val progressText: Flow<TextRef>
    val firstNameError: Flow<Optional<TextRef>>
    val lastNameError: Flow<Optional<TextRef>>
    val emailError: Flow<Optional<TextRef>>
    val newsletterVisible: Flow<Boolean>
    val submitEnabled: Flow<Boolean>

    fun setNewsletterChecked(checked: Boolean)
    fun setReceiptChecked(checked: Boolean)
    fun setMinimumAgeChecked(checked: Boolean)
    /**
     * In RegistrationViewModelImpl this sets the terms flag that submitEnabled requires.
     */
    fun setOptionalChecked(checked: Boolean)
    fun updateFirstName(firstName: String)
    fun updateLastName(lastName: String)
    fun updateEmail(email: String)
    fun submit()
    fun onPrivacyPolicyClick()
    fun onTermsClick()
    fun onImprintClick()
}
