/*
 * Shows a tipping dialog for one ride whose widgets mirror the streams of a TipViewModel and
 * forward user input back to it. onCreateDialog inflates the binding and wraps its root in a
 * Material alert dialog, and onCreateView hands that same root to the fragment. onViewCreated then
 * subscribes to the view model, attaches the listeners, sets accessibility labels and passes the
 * rideId argument on. Each observed stream writes into one part of the binding, and most clicks
 * log an analytics event before calling the view model. The binding exists only between
 * onCreateDialog and onDestroyView, so every binding access must fall in that window.
 */
package tipping

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.utils.showSimpleListDialog
import app.di.AppComponent
import app.tracking.AnalyticsFacade
import app.util.setAccessibilityLabel
import app.analytics.RideTipCancelCtaTap
import app.analytics.RideTipChangePaymentIconTap
import app.analytics.RideTipIndividualCtaTap
import app.analytics.RideTipLittleCtaTap
import app.analytics.RideTipLotsCtaTap
import app.analytics.RideTipMediumCtaTap
import app.analytics.TipCtaTapEvent
import app.analytics.TippingScreen
import dialogs.observe
import dialogs.observeEvents
import optional.orNull
import resources.StringRes
import text.TextRef
import databinding.TippingDialogBinding
import extensions.ArgumentProperty
import extensions.bindText
import extensions.hideKeyboard
import extensions.setVisible

class TippingDialog : DialogFragment() {

    /**
     * Set in onCreateDialog and cleared in onDestroyView so the fragment does not hold on to views
     * that are gone.
     */
    private var _binding: TippingDialogBinding? = null

    /**
     * Throws if read before onCreateDialog or after onDestroyView.
     */
    private val binding: TippingDialogBinding
        get() = _binding!!

    /**
     * Resolved once on first access, with the screen component from AppComponent as factory, and
     * scoped to this fragment.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, AppComponent.get().screenComponent()).get(TipViewModel::class.java)
    }

    private val viewModel: TipViewModel
        get() = viewModelLazy.value

    /**
     * Written by newInstance through ArgumentProperty and read in onViewCreated.
     */
    internal var rideId: String by ArgumentProperty<String>()

    private fun observeState(tipViewModel: TipViewModel) {
        with(tipViewModel) {
            observe(firstTipButtonText) {
                binding.tipButton1.bindText(it)
            }

            observe(subtitleMessages) {
                binding.tipButton2.bindText(it)
            }

            observe(errorMessages) {
                binding.tipButton3.bindText(it)
            }

            observe(isSendEnabled) {
                binding.sendTipButton.isEnabled = it
            }

            observe(successMessages) {
                binding.sendTipButton.bindText(it)
            }

            observe(tipMessages) {
                binding.inputLayout.helperText = it.resolve(requireContext())
            }

            // setText puts the cursor at the start, so a focused field gets it moved back to the
            // end; setText also fires the text listener from setupListeners, which passes the
            // digits on to setRideId.
            observe(titleMessages) {
                with(binding.input) {
                    val text = it.resolve(requireContext())
                    setText(text)
                    if (hasFocus()) {
                        setSelection(text.length)
                    }
                }
            }

            // None clears every button in buttonLayout, First to Third select one button, and any
            // other value leaves the selection as it is.
            observe(tipSelections) {
                with(binding) {
                    when (it) {
                        TipOption.None -> buttonLayout.clearSelection()
                        TipOption.First -> tipButton1.selectTipView()
                        TipOption.Second -> tipButton2.selectTipView()
                        TipOption.Third -> tipButton3.selectTipView()
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }

            observe(messages) {
                binding.paymentMethod.bindText(it)
            }

            observe(tipOptions) {
                AnalyticsFacade.logEvent(it)
            }

            observe(paymentMethodItems) {
                showSimpleListDialog(TextRef.fromResource(StringRes.tipPaymentMethodTitle), it)
            }

            // On success the parent shows a long snackbar, but only if it is a
            // BaseBindingFragment; the dialog is dismissed whether or not the send succeeded.
            observeEvents(sendResults) { success ->
                if (success) {
                    (requireParentFragment() as? BaseBindingFragment<*>)?.showSnackbar(
                        TextRef.fromResource(StringRes.tipSentMessage),
                        duration = Snackbar.LENGTH_LONG
                    )
                }
                dismiss()
            }

            observe(selectedPaymentMethod) { errorStatus ->
                binding.inputLayout.apply {
                    // An empty optional gives an empty error string and turns the error display
                    // off.
                    error = errorStatus.orNull()?.resolve(requireContext()).orEmpty()
                    isErrorEnabled = errorStatus.isPresent
                }
            }

            // sendTipButton is not touched here; its enabled state comes only from isSendEnabled.
            observe(isSendInProgress) { inProgress ->
                with(binding) {
                    closeButton.isEnabled = !inProgress
                    tipButton1.isEnabled = !inProgress
                    tipButton2.isEnabled = !inProgress
                    tipButton3.isEnabled = !inProgress
                    inputLayout.isEnabled = !inProgress
                    progressBar.setVisible(inProgress)
                }
            }

            observe(buttonLabels) {
                (requireParentFragment() as? BaseBindingFragment<*>)?.showSnackbar(it)
            }

            observe(isLoading) { isLoading ->
                if (isLoading) {
                    // This also goes through the text listener, so setRideId receives an empty
                    // string.
                    binding.input.setText("")
                }
            }
        }
    }

    private fun setupListeners() {
        with(binding) {
            input.apply {
                // Entering "12a3" passes "123"; text with no digits passes "".
                addTextChangedListener(
                    onTextChanged = { it, _, _, _ ->
                        // Only the digits of the entered text are passed on
                        viewModel.setRideId(it.toString().filter { char -> char.isDigit() })
                    }
                )
                setOnClickListener {
                    // Null text counts as length 0, so the cursor goes to position 0.
                    setSelection(text?.length ?: 0)
                }
                // Gaining focus logs the tap, switches to the focused hint and calls
                // loadInitialData; losing focus, as selectTipView causes, restores the plain hint
                // and hides the keyboard.
                setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        AnalyticsFacade.logEvent(RideTipIndividualCtaTap)
                        inputLayout.hint = getString(StringRes.tipInputHintFocused)
                        viewModel.loadInitialData()
                    } else {
                        inputLayout.hint = getString(StringRes.tipInputHint)
                        view.hideKeyboard()
                    }
                }
            }

            closeButton.setOnClickListener {
                // sendTipButton posts the same empty bundle under the same key, so a receiver
                // cannot tell from the result which button was pressed.
                setFragmentResult("tipping_dialog_bundle", bundleOf())
                AnalyticsFacade.logEvent(RideTipCancelCtaTap)
                dismiss()
            }

            sendTipButton.setOnClickListener {
                setFragmentResult("tipping_dialog_bundle", bundleOf())
                AnalyticsFacade.logEvent(TipCtaTapEvent)
                // Nothing is sent here and the dialog stays open; only the payment-method chooser
                // is opened, with the parent fragment.
                viewModel.openPaymentMethodChooser(requireParentFragment())
            }

            tipButton1.setOnClickListener {
                AnalyticsFacade.logEvent(RideTipLittleCtaTap)
                viewModel.selectTipOption(TipOption.First)
            }

            tipButton2.setOnClickListener {
                AnalyticsFacade.logEvent(RideTipMediumCtaTap)
                viewModel.selectTipOption(TipOption.Second)
            }

            tipButton3.setOnClickListener {
                AnalyticsFacade.logEvent(RideTipLotsCtaTap)
                viewModel.selectTipOption(TipOption.Third)
            }

            paymentMethod.setOnClickListener {
                AnalyticsFacade.logEvent(RideTipChangePaymentIconTap)
                // This row is what calls sendTip; its outcome comes back through sendResults in
                // observeState.
                viewModel.sendTip()
            }
        }
    }

    /**
     * Clearing all siblings first leaves this view as the only selected one; a view already
     * selected skips the clear. Moving focus from the input to the root view then fires the
     * input's focus-loss branch.
     */
    private fun View.selectTipView() {
        if (!isSelected) {
            binding.buttonLayout.clearSelection()
        }

        isSelected = true
        binding.input.clearFocus()
        requireView().requestFocus()
    }

    private fun applyTipStyles() {
        with(binding) {
            tipButton1.setAccessibilityLabel(StringRes.buttonAccessibilityLabel)
            tipButton2.setAccessibilityLabel(StringRes.buttonAccessibilityLabel)
            tipButton3.setAccessibilityLabel(StringRes.buttonAccessibilityLabel)
            paymentMethod.setAccessibilityLabel(StringRes.buttonAccessibilityLabel)
        }
    }

    /**
     * The layout is inflated with no parent because the dialog builder attaches it, hence the
     * suppressed lint warning.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        _binding = TippingDialogBinding.inflate(layoutInflater)
        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .create()
    }

    /**
     * Returns the root already inflated in onCreateDialog, which a DialogFragment calls before
     * onCreateView, so the dialog and the fragment share one view tree.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsFacade.logEvent(TippingScreen)

        // Observers are registered before listeners and before the ride id reaches the view model.
        observeState(viewModel)
        setupListeners()
        applyTipStyles()
        viewModel.setPaymentMethodId(rideId)
    }

    companion object {
        fun newInstance(rideId: String): DialogFragment {
            // The ride id is stored before the fragment is returned, so it is in place by
            // onViewCreated.
            return TippingDialog().apply { this.rideId = rideId }
        }
    }
}
