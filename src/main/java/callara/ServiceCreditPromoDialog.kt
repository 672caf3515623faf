/*
 * Shows a dialog where the user types a service credit code in ####-####-####-#### form and
 * redeems it through PromoCodeViewModel. The binding is inflated in onCreateDialog and reused as
 * the fragment view, so onViewCreated can wire the same input to the view model. Typed text flows
 * through the mask watcher into enterCode, while observers push back the formatted text, button
 * enablement, field errors and the success event. On success it shows a snackbar, notifies the
 * target fragment through Callback and dismisses.
 */
package callara

import alerts.AlertDialogBuilder
import app.analytics.EnterCreditCancelCtaTap
import app.analytics.EnterCreditOkCtaTap
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import databinding.ServiceCreditPromoBinding
import dialogs.observe
import app.ride.payment.CreditType
import promocode.PromoCodeViewModel
import promocode.PromoCodeViewModelFactory
import resources.StringRes
import text.TextRef
import app.tracking.logEvent
import ui.bottomsheet.MaskTextWatcher
import ui.bottomsheet.makeSnackbarForFragment
import optional.orNull
import extensions.bindText
import extensions.onClearClicked as setClearAction
import extensions.onDoneAction as setEditorActionListener
import views.setFocused

@SuppressLint("InflateParams")
class ServiceCreditPromoDialog : DialogFragment() {

    private var _binding: ServiceCreditPromoBinding? = null
    /**
     * Throws after onDestroyView clears the backing field, so use it only while the view exists.
     */
    private val binding get() = _binding!!

    private val viewModel: PromoCodeViewModel by viewModels {
        PromoCodeViewModelFactory(CreditType.CREDIT, null)
    }

    /**
     * The button exists only once the dialog has been shown.
     */
    private fun getPositiveButton() = (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = ServiceCreditPromoBinding.inflate(layoutInflater)

        val dialog = AlertDialogBuilder(requireContext())
                .setView(binding.root)
                .setPositiveButton(StringRes.ok, null)
                .setNegativeButton(StringRes.cancel) { _, _ -> logEvent(EnterCreditCancelCtaTap); dismiss() }
                .create()

        // A click listener set on the button replaces AlertDialog's default handling, which would
        // dismiss the dialog, so the dialog stays open while redemption runs or fails.
        dialog.setOnShowListener {
            getPositiveButton().setOnClickListener {
                logEvent(EnterCreditOkCtaTap)
                viewModel.redeem()
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // onCreateDialog runs before this, so the binding is already inflated.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            with(binding.codeInput) {
                setClearAction { viewModel.enterCode("") }
                hint = "####-####-####-####"
                setEditorActionListener {
                    redeem()
                    true
                }
                addTextChangedListener(MaskTextWatcher("####-####-####-####") { enterCode(it) })
                // The length of 19 matches the mask: 16 code characters plus 3 dashes. AllCaps
                // upper-cases the accepted letters.
                filters = arrayOf(alphanumericInputFilter, InputFilter.LengthFilter(19), InputFilter.AllCaps())
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                setFocused(true)
            }

            // Skips setText when the field already holds the value, so echoing the typed code back
            // does not replace the text again.
            observe(promoCodeText) {
                if (binding.codeInput.text.toString() != it)
                    binding.codeInput.setText(it)
            }
            // OK stays disabled until the view model reports a valid code.
            observe(codeValid) { getPositiveButton().setEnabled(it) }
            observe(errorState) { binding.codeLayout.error = (it.orNull()?.resolve(requireContext())) }

            observe(navigationEvents) {
                this@ServiceCreditPromoDialog.makeSnackbarForFragment(
                        TextRef.ofResId(StringRes.serviceCreditRedeemed),
                        duration = Snackbar.LENGTH_INDEFINITE,
                        actionText = TextRef.ofResId(StringRes.dismiss),
                )?.show()
                (targetFragment as Callback).onPromoDismissed()
                // The target fragment cast relies on the dialog having been created through
                // newInstance.
                dismiss()
            }
            // A redeem error is shown as the positive button's text.
            observe(redeemError) { bindText(getPositiveButton(), it) }
        }
    }

    interface Callback {
        fun onPromoDismissed()
    }

    companion object {
        /**
         * The bound makes the target both a Fragment and a Callback, which the cast on success
         * depends on.
         */
        fun <C>newInstance(callback: C): ServiceCreditPromoDialog
                where C: Fragment, C : ServiceCreditPromoDialog.Callback
        = ServiceCreditPromoDialog().also { it.setTargetFragment(callback, 0) }
    }
}
