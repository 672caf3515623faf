/*
 * Phone-number login screen: the user types a number, which is pushed to PhoneNumberViewModel on
 * every edit, then taps send, while the fragment mirrors the view model's observed state
 * (editability, progress, send button, errors, captcha) onto the bound views. Binding runs in
 * onViewCreated after insets are fitted, and that first access creates the view model. A
 * successful send opens PinCodeFragment with the number. When a login-flow white-label feature is
 * present, sending first requires accepting a non-cancelable consent dialog whose privacy-policy
 * phrase is a clickable link.
 */
package app.phonenumber

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.navigation.navigator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.ui.screens.BaseBindingFragment
import optional.orNull
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import resources.StringRes
import consent.ConsentStrategy
import captcha.showCaptchaDialog
import app.util.isTouchExplorationActive
import app.util.makeFocusable
import app.util.setAccessibilityLabel
import environment.setUpEnvironmentSwitch
import dialogs.observe
import com.dormeria.lib.user.phonenumber.databinding.PhoneNumberBinding
import pincode.PinCodeFragment
import androidx.core.widget.doAfterTextChanged
import extensions.focusAndShowKeyboard
import extensions.setVisible
import extensions.openUrl
import extensions.toVisibility

class PhoneNumberFragment : BaseBindingFragment<PhoneNumberBinding>() {

  override val drawerLayoutEnabled: Boolean = false

  /**
   * Scoped to this fragment through ViewModelProvider(this), so the same instance is kept across
   * configuration changes; PhoneNumberViewModelFactory builds it on first access.
   */
  private val viewModel: PhoneNumberViewModel by lazy {
    ViewModelProvider(this, PhoneNumberViewModelFactory)[PhoneNumberViewModel::class.java]
  }

  override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PhoneNumberBinding = PhoneNumberBinding::inflate

  override val disabledStrategies: List<ConsentStrategy> = listOf(ConsentStrategy.TermsOfService, ConsentStrategy.Unauthorized)

  override fun onSetupAccessibility() {
    binding.headlineTextView.makeFocusable()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val edgeToEdgeHelper = EdgeToEdgeHelper(requireActivity().window)
    edgeToEdgeHelper.fit(binding.scrollView) { FitParams.TopBottom }
    edgeToEdgeHelper.applyInsets()
    bindViewModel(viewModel)
    bindViews()
  }

  private fun bindViewModel(viewModel: PhoneNumberViewModel) {
    // Visibility follows whether the Optional holds a value, and the text is assigned only when it
    // does, so an empty Optional leaves the view hidden.
    binding.environmentTextView.setVisible(viewModel.environmentText.isPresent)
    viewModel.environmentText
      .orNull()
      ?.let { binding.environmentTextView.text = it }

    observe(viewModel.phoneNumberSentEvents) {
      navigator.showFragment(
        PinCodeFragment.newInstance(userPhoneNumber = it)
      )
    }

    // The progress indicator is driven by the separate isNotEditable stream rather than by
    // negating isEditable.
    observe(viewModel.isNotEditable) {
      binding.pleaseProvideProgress.apply { visibility = it.toVisibility() }
    }

    observe(viewModel.isEditable) {
      binding.numberEditText.apply {
        isEnabled = it
        // Focus and keyboard are requested only when editing becomes enabled, and are skipped
        // while touch exploration is active so a screen reader's focus is not moved onto the
        // field.
        if (it) {
          if (!requireActivity().isTouchExplorationActive) {
            focusAndShowKeyboard()
          }
        }
      }
    }

    observe(viewModel.isSendEnabled) {
      binding.sendNumberButton.apply { isEnabled = it }
    }

    observe(viewModel.error) {
      showSnackbar(it)
    }

    observe(viewModel.sendFailedEvents) {
      // A failed send is shown as the field's error text, reusing the sent-dialog message string.
      binding.numberEditText.error = getString(StringRes.phone_number_login_sent_dialog_message)
    }

    observe(viewModel.validationMessage) {
      requireContext().openUrl(it)
    }

    // Every captcha outcome reports back: a solved challenge submits its solution, while failure
    // or dismissal submits null, so the view model gets an answer even when there is no solution.
    observe(viewModel.captchaChallenge) { captchaChallenge ->
      requireContext()
        .showCaptchaDialog(
          captchaChallenge,
          onChallengeSolved = { solution -> this.viewModel.submitCaptchaSolution(solution) },
          onChallengeFailed = { this.viewModel.submitCaptchaSolution(null) },
          onDismiss = { this.viewModel.submitCaptchaSolution(null) }
        ).show()
    }
  }

  private fun bindViews() {
    // Every edit forwards the whole current field text, not just the change.
    binding.numberEditText.doAfterTextChanged {
      viewModel.onPhoneNumberChanged(it.toString())
    }

    binding.privacyPolicyTextView.setOnClickListener { viewModel.onPrivacyPolicyClicked() }
    binding.privacyPolicyTextView.setAccessibilityLabel(StringRes.empty)
    binding.termsOfServiceTextView.setOnClickListener { viewModel.onTermsOfServiceClicked() }
    binding.termsOfServiceTextView.setAccessibilityLabel(StringRes.empty)
    binding.imprintTextView.setOnClickListener { viewModel.onImprintClicked() }
    binding.imprintTextView.setAccessibilityLabel(StringRes.empty)
    binding.sendNumberButton.setOnClickListener {
      // With the login flow feature the user has to approve the consent dialog first
      if (viewModel.whiteLabelFeature != null) {
        // The dialog offers only Accept and cannot be cancelled, so the only send from here is
        // APPROVED, while without the feature the send goes out as NOT_ASKED. The message TextView
        // is looked up after show() because the dialog's views exist only once it is shown, and
        // LinkMovementMethod is needed for the ClickableUrlSpan in the message to receive taps.
        val messageView = MaterialAlertDialogBuilder(requireContext())
          .setTitle(StringRes.phone_number_consent_dialog_title)
          .setMessage(consentDialogMessage())
          .setPositiveButton(StringRes.accept) { _, _ -> viewModel.onSendNumberClicked(ApprovalStatus.APPROVED) }
          .setCancelable(false)
          .show()
          .findViewById<TextView>(android.R.id.message)!!
        messageView.movementMethod = LinkMovementMethod.getInstance()
      } else {
        viewModel.onSendNumberClicked(ApprovalStatus.NOT_ASKED)
      }
    }
    binding.environmentSwitchView.setUpEnvironmentSwitch(this)
  }

  // Makes the privacy policy part of the consent message clickable
  private fun consentDialogMessage(): CharSequence {
    // Only the first occurrence of the link phrase is linked, and if it is absent (start == -1)
    // the plain string is returned unchanged. Example: the message "Please read our privacy policy
    // first" with the phrase "privacy policy" gives start 16, so the span covers indices 16 until
    // 30.
    val linkText = getString(StringRes.phone_number_consent_dialog_privacy_policy)
    var message: CharSequence = getString(StringRes.phone_number_consent_dialog_message)
    val start = message.indexOf(linkText)
    if (start != -1) {
      val spannable = SpannableString(message)
      spannable.setSpan(
        ClickableUrlSpan(requireContext()) { viewModel.onPrivacyPolicyClicked() },
        start,
        linkText.length + start,
        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
      )
      message = spannable
    }
    return message
  }

  companion object {

    fun newInstance(): PhoneNumberFragment = PhoneNumberFragment()
  }
}
