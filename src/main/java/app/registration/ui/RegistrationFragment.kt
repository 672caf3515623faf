/*
 * Runs a registration screen: it sends every user input to a view model and redraws itself from
 * the values that model exposes. Inputs are the name and email text, the toggle states, and taps
 * on the links and the submit button. The observed values drive hints, field errors, toggle
 * visibility, the loading overlay, submit enablement, snackbars, links opened in a browser and
 * navigation to the success screen. onViewCreated fits insets, fills in the consent text, attaches
 * listeners and only then starts observing. Observing last means the listeners already exist when
 * the first values arrive.
 */
package app.registration.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.ViewModelProvider
import com.dormeria.feature.user.registration.databinding.FragmentRegistrationBinding
import com.dormeria.ui.screens.BaseBindingFragment
import app.util.makeFocusable
import app.util.setAccessibilityLabel
import resources.StringRes as BrandingRes
import consent.ConsentStrategy
import extensions.hide
import extensions.hideKeyboard
import extensions.onTextChanged
import extensions.openInBrowser
import extensions.setVisible
import extensions.show
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import app.navigation.navigator
import dialogs.observe
import optional.unwrap
import resources.StringRes

internal class RegistrationFragment : BaseBindingFragment<FragmentRegistrationBinding>() {

    /**
     * The factory supplies RegistrationViewModelImpl, scoped to this fragment. The lazy delegate
     * delays creation until onViewCreated first reads it.
     */
    private val viewModel: RegistrationViewModel by lazy {
        ViewModelProvider(this, RegistrationViewModelFactory)[RegistrationViewModelImpl::class.java]
    }

    override val drawerLayoutEnabled = false

    override val disabledStrategies = listOf(
        ConsentStrategy.TermsOfService
    )

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRegistrationBinding =
        FragmentRegistrationBinding::inflate

    override fun onSetupAccessibility() {
        with(binding) {
            // Moves accessibility focus to the headline
            headlineTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            headlineTextView.makeFocusable()
            // All three legal links share one generic link label for screen readers.
            tosLink.setAccessibilityLabel(StringRes.linkAccessibilityLabel)
            privacyPolicyLink.setAccessibilityLabel(StringRes.linkAccessibilityLabel)
            imprintLink.setAccessibilityLabel(StringRes.linkAccessibilityLabel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scroll content and the progress overlay are both registered with TopBottom fit
        // params before enable() is called on the helper.
        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(binding.scrollView) { FitParams.TopBottom }
            fit(binding.progressView) { FitParams.TopBottom }

            enable()
        }

        setupConsentText()
        setupListeners()

        bindViewModel(viewModel)
    }

    private fun bindViewModel(viewModel: RegistrationViewModel) = with(viewModel) {
        observe(emailHint) {
            binding.emailTextInputLayout.hint = it.resolve(requireContext())
        }

        observe(snackbarMessage) {
            showSnackbar(it)
        }

        observe(navigateToSuccess) {
            navigator.showSuccess()
        }

        observe(openUrl) {
            activity?.openInBrowser(it)
        }

        observe(receiptVisible) {
            binding.receiptToggle.setVisible(it)
        }

        // The minimum-age text is optional. When it is absent the toggle is hidden and its old
        // text is kept. When it is present the toggle is shown with the resolved text.
        observe(minimumAgeText) { minimumAgeText ->
            with(binding.minimumAgeConfirmationToggle) {
                setVisible(minimumAgeText.isPresent)
                minimumAgeText.ifPresent { setText(it.resolve(requireContext())) }
            }
        }

        // A true value shows the progress overlay and false hides it, so one boolean drives the
        // overlay's visibility.
        observe(loading) { loading ->
            if (loading) {
                binding.progressView.show()
            } else {
                binding.progressView.hide()
            }
        }

        observe(progressText) {
            binding.progressView.setText(it)
        }

        // Errors arrive as optionals, and an empty one becomes null here. Assigning null removes
        // the error message from the layout.
        observe(firstNameError) {
            binding.firstNameTextInputLayout.error = it.unwrap()?.resolve(requireContext())
        }

        observe(lastNameError) {
            binding.lastNameTextInputLayout.error = it.unwrap()?.resolve(requireContext())
        }

        observe(emailError) {
            binding.emailTextInputLayout.error = it.unwrap()?.resolve(requireContext())
        }

        observe(newsletterVisible) {
            binding.newsletterToggle.setVisible(it)
        }

        observe(submitEnabled) {
            binding.submitButton.isEnabled = it
        }
    }

    private fun setupListeners() {
        binding.newsletterToggle.setOnCheckedChangeListener { _, checked ->
            viewModel.setNewsletterChecked(checked)
        }

        binding.receiptToggle.setOnCheckedChangeListener { _, checked ->
            viewModel.setReceiptChecked(checked)
        }

        binding.minimumAgeConfirmationToggle.setOnCheckedChangeListener { _, checked ->
            viewModel.setMinimumAgeChecked(checked)
        }

        // The tosToggle reports its state through setOptionalChecked rather than through a
        // terms-specific setter.
        binding.tosToggle.setOnCheckedChangeListener { _, checked ->
            viewModel.setOptionalChecked(checked)
        }

        // Each text change sends the whole current field content to the view model, not just the
        // edited part.
        binding.firstNameTextField.onTextChanged {
            viewModel.updateFirstName(it.toString())
        }

        binding.lastNameTextField.onTextChanged {
            viewModel.updateLastName(it.toString())
        }

        binding.emailTextField.onTextChanged {
            viewModel.updateEmail(it.toString())
        }

        // The keyboard is dismissed before submit so it does not cover the form while the request
        // runs.
        binding.submitButton.setOnClickListener {
            it.hideKeyboard()
            viewModel.submit()
        }

        binding.privacyPolicyLink.setOnClickListener {
            viewModel.onPrivacyPolicyClick()
        }

        binding.tosLink.setOnClickListener {
            viewModel.onTermsClick()
        }

        binding.imprintLink.setOnClickListener {
            viewModel.onImprintClick()
        }

        // Initial focus goes to the first-name field once every listener is attached.
        binding.firstNameTextField.requestFocus()
    }

    private fun setupConsentText() {
        // The app name from the branding resources is formatted into the newsletter consent
        // sentence. The same sentence is used as the content description, so screen readers
        // announce the full consent wording.
        val consentText = getString(StringRes.newsletterConsentFormat, getString(BrandingRes.appName))
        with(binding.newsletterToggle) {
            text = consentText
            contentDescription = consentText
        }
    }

    companion object {
        fun newInstance(): RegistrationFragment {
            return RegistrationFragment()
        }
    }
}
