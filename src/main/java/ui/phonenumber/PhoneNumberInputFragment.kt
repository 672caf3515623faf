/*
 * Hosts the phone-number editor as Compose content and turns the view model's one-shot flows into
 * navigation and dialogs. The view model gets its code-request action and captcha action from the
 * component factory. A close event navigates back. A sent code replaces this screen with the PIN
 * screen in phone-number-update mode. Each captcha opens a dialog whose outcome goes back to
 * onCaptchaSolved.
 */
package ui.phonenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.compose.createFragmentComposeView
import app.navigation.getNavigator
import captcha.showCaptchaDialog
import dialogs.observe
import di.StripeComponentFactory
import pincode.PinCodeFragment

/**
 * Entry of a new phone number for the logged-in user; the PIN screen then confirms it.
 */
class PhoneNumberInputFragment : Fragment() {

    private val viewModel by viewModels<PhoneNumberInputViewModel> {
        viewModelFactory {
            initializer {
                // This runs only when the view model is first created, so the component is
                // obtained once per view model, not on each fragment recreation.
                val component = StripeComponentFactory.create()
                PhoneNumberInputViewModel(component.getStripeAdapter(), component.getInitAction())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createFragmentComposeView {
            val state by viewModel.state.collectAsState()
            EditPhoneNumberContent(state, viewModel.errors, viewModel::onAction)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.close) { getNavigator().navigateBack() }
        observe(viewModel.codeSent) {
            getNavigator().replaceFragment(PinCodeFragment.newInstance(it, PinCodeFragment.Usage.PHONENUMBER_UPDATE))
        }
        // Both dismissal callbacks pass null, which the view model treats as giving up: it clears
        // its pending number and sends nothing.
        observe(viewModel.captchas) { captcha ->
            requireContext().showCaptchaDialog(
                captcha,
                { viewModel.onCaptchaSolved(captcha, it) },
                { viewModel.onCaptchaSolved(captcha, null) },
                { viewModel.onCaptchaSolved(captcha, null) },
            ).show()
        }
    }

    companion object {
        fun newInstance() = PhoneNumberInputFragment()
    }
}
