/*
 * Runs the screen where the user enters a PIN code sent to their phone, either during registration
 * or when changing the phone number. Factory.newInstance stores the phone number and Usage, and
 * PinCodeViewModelFactory reads both when the view model is first created. onViewCreated applies
 * insets, turns off autofill, subscribes to the view model's streams, calls submitPin and then
 * wires the views. User actions go to the view model: typed PIN, resend, support requests and
 * captcha results. The view model's streams in turn drive navigation, snackbars, the resend
 * countdown, the progress overlay and the support email.
 */
package pincode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import app.navigation.getNavigator
import app.tracking.logEvent
import app.util.isTouchExplorationActive
import app.util.makeFocusable
import app.util.sendEmailFromFragment
import app.util.setAccessibilityLabel
import app.util.wrapInLtrOverride
import app.analytics.AccountEditPhoneEditNumberCtaTap
import app.analytics.AccountEditPhoneNoSmsCtaTap
import captcha.showCaptchaDialog
import app.resources.IntResources
import resources.StringRes
import com.dormeria.lib.user.pincode.databinding.FragmentLoginPinCodeBinding
import com.dormeria.ui.screens.BaseBindingFragment
import consent.ConsentStrategy
import dialogs.observe
import text.TextRef
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import extensions.ArgumentProperty
import extensions.gone
import extensions.hide
import extensions.onTextChanged
import extensions.setShown
import extensions.show

class PinCodeFragment : BaseBindingFragment<FragmentLoginPinCodeBinding>() {

  private val phoneNumberProperty = ArgumentProperty<String>()
  private val usageProperty = ArgumentProperty<Usage>()

  private var phoneNumber: String by phoneNumberProperty
  private var usage: Usage by usageProperty

  /**
   * The view model is created lazily on first access, so phoneNumber and usage must already hold
   * values by then; onViewCreated is the first place that reads it.
   */
  private val viewModel by viewModels<PinCodeViewModel2> {
    PinCodeViewModelFactory(phoneNumber, usage)
  }

  override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginPinCodeBinding =
    FragmentLoginPinCodeBinding::inflate

  override val disabledStrategies = listOf(ConsentStrategy.TermsOfService, ConsentStrategy.Unauthorized)

  override val drawerLayoutEnabled = false

  enum class Usage {
    REGISTRATION,
    PHONENUMBER_UPDATE,
  }

  companion object Factory {
    fun newInstance(
      userPhoneNumber: String,
      usage: Usage = Usage.REGISTRATION,
    ) = PinCodeFragment().apply {
      phoneNumber = userPhoneNumber
      this.usage = usage
    }
  }

  private fun observeViewModel(vm: PinCodeViewModel2) {
    // After codeResent emits, a phone-number update returns to the previous screen, while
    // registration moves on to the next one.
    vm.codeResent.observe {
      if (usage == Usage.PHONENUMBER_UPDATE) {
        getNavigator().navigateBack()
      } else {
        getNavigator().navigateNext()
      }
    }
    // Clears the typed PIN once support has been opened.
    vm.supportOpened.observe {
      binding.pinCodeEditText.text?.clear()
    }
    vm.errors.observe { error ->
      showSnackbar(error)
    }
    // The emitted value is used as the recipient address of the support email.
    vm.pin.observe {
      openEmailApp(it)
    }
    // Countdown shows the remaining seconds and hides the resend button, and Idle swaps them back.
    // Expired reveals the no-SMS link, reads the expiry message and hint to screen readers and
    // hides the countdown, but leaves resendCode unchanged.
    vm.resendStatus.observe { resendStatus ->
      when (resendStatus) {
        is ResendStatus.Countdown -> {
          with(binding) {
            showResendCountdown(resendStatus.seconds)
            resendCode.hide()
          }
        }
        is ResendStatus.Idle -> with(binding) {
          resendCodeCountdown.hide()
          resendCode.show()
        }
        is ResendStatus.Expired -> with(binding) {
          verificationNotReceived.show()
          verificationNotReceived.announceForAccessibility(
            getString(StringRes.pinCodeExpiredAnnouncement) + " " + getString(StringRes.pinCodeExpiredHint)
          )
          resendCodeCountdown.hide()
        }
      }
    }

    // The PIN field stays enabled only while the emitted flag is true.
    vm.authenticating.observe { canEnterPinCode ->
      binding.pinCodeEditText.isEnabled = canEnterPinCode
    }

    vm.requestingSupport.observe { requestingSupport ->
      when (requestingSupport) {
        true -> binding.progressView.show()
        false -> binding.progressView.gone()
      }
    }

    vm.progressText.observe { text ->
      binding.progressView.setText(text)
    }

    // A solved captcha passes its result to onCaptchaSolved, and the other two callbacks both pass
    // null, so the view model gets the same signal for either non-solved outcome.
    vm.captchaRequests.observe {
      requireContext().showCaptchaDialog(
        it,
        { viewModel.onCaptchaSolved(it) },
        { viewModel.onCaptchaSolved(null) },
        { viewModel.onCaptchaSolved(null) },
      ).show()
    }
  }

  private fun disableAutofill() {
    // Excludes the decor view and all its descendants, and so the whole window, from autofill.
    activity?.window?.decorView?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
  }

  private fun setupViews() {
    // The PIN field is made visible only when touch exploration is off.
    if (!requireActivity().isTouchExplorationActive) {
      binding.pinCodeEditText.setShown()
    }

    binding.descriptionTextView.text = getString(StringRes.pinCodeDescription, phoneNumber.wrapInLtrOverride())

    // Each text change is sent to the view model as a plain string.
    binding.pinCodeEditText.onTextChanged { content ->
      viewModel.onPinChanged(content.toString())
    }

    binding.verificationNotReceived.setOnClickListener {
      logEvent(AccountEditPhoneNoSmsCtaTap)
      viewModel.requestSupport()
    }

    binding.editPhonenumberTextView.setOnClickListener {
      logEvent(AccountEditPhoneEditNumberCtaTap)
      getNavigator().navigateBack()
    }

    binding.resendCode.setOnClickListener {
      viewModel.resendCode()
    }

    binding.resendCodeCountdown.suppressContentChangeEvents()
  }

  /**
   * Drops TYPE_WINDOW_CONTENT_CHANGED events, so screen readers do not announce every text update
   * on the view this is applied to, here the resend countdown. All other event types go through
   * the default delegate.
   */
  private fun TextView.suppressContentChangeEvents() {
    ViewCompat.setAccessibilityDelegate(
      this,
      object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
          if (event.eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
            return // suppress
          }
          super.onInitializeAccessibilityEvent(host, event)
        }
      },
    )
  }

  private fun openEmailApp(email: String) {
    sendEmailFromFragment(
      emailAddress = TextRef.ofString(email),
      subject = TextRef.ofResId(StringRes.supportEmailSubject),
      body = TextRef.ofResId(StringRes.supportEmailBody, phoneNumber),
      chooserTitle = TextRef.ofResId(StringRes.supportEmailNoApp)
    ) {
      showSnackbar(
        TextRef.ofResId(StringRes.errorNoAppFound),
        actionText = TextRef.ofResId(StringRes.errorAction)
      )
    }
  }

  /**
   * seconds is both the plural quantity and the format argument: 30 picks the plural form for 30
   * and inserts 30 into it. A separate plural resource supplies the screen-reader description.
   */
  private fun showResendCountdown(seconds: Int) {
    with(binding.resendCodeCountdown) {
      show()
      text = resources.getQuantityString(IntResources.resendCodeCountdown, seconds, seconds)
      contentDescription = context.resources
        .getQuantityString(IntResources.resendCodeCountdownDescription, seconds, seconds)
    }
  }

  override fun onSetupAccessibility() {
    binding.headlineTextView.makeFocusable()
    binding.editPhonenumberTextView.setAccessibilityLabel(StringRes.accessibilityButtonLabel)

    binding.verificationNotReceived.setAccessibilityLabel(StringRes.accessibilityButtonLabel)
    binding.resendCode.setAccessibilityLabel(StringRes.accessibilityButtonLabel)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Queues top and bottom inset fitting for the root view and the progress overlay; commit
    // applies both.
    EdgeToEdgeHelper(requireActivity().window).apply {
      fit(view) { FitParams.TopBottom }
      fit(binding.progressView) { FitParams.TopBottom }
      commit()
    }

    disableAutofill()
    // Observers are attached before submitPin so that whatever it emits already has a listener;
    // click and text listeners are set up last.
    observeViewModel(viewModel)
    viewModel.submitPin()
    setupViews()
  }
}
