/*
 * Binds an e-mail entry screen to a MissingEmailViewModel2: view-model streams drive the input
 * text, its enabled state, the continue button, snackbar errors, navigation and a terms dialog,
 * while typing and continue taps are sent back as calls. The view model is created lazily through
 * MissingEmailViewModelFactory on its first read in onViewCreated, after edge-to-edge fitting is
 * set up, and the click listener is attached last.
 */
package missingemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.navigation.navigator
import newterms.NewTermsDialog
import databinding.FragmentMissingEmailBinding
import com.dormeria.ui.screens.BaseBindingFragment
import dialogs.observe
import dialogs.observeFlow
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import android.text.Editable
import android.text.TextWatcher

class MissingEmailFragment : BaseBindingFragment<FragmentMissingEmailBinding>() {
    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMissingEmailBinding =
        FragmentMissingEmailBinding::inflate

    /**
     * The first read happens in onViewCreated; ViewModelProvider returns the stored instance for
     * this fragment on later reads and after configuration changes.
     */
    private val viewModel: MissingEmailViewModel2 by lazy {
        ViewModelProvider(this, MissingEmailViewModelFactory)
            .get(MissingEmailViewModel2::class.java)
    }

    private fun bindViewModel(viewModel: MissingEmailViewModel2) {
        with(binding) {
            emailInput.run {
                observeFlow(viewModel.email) { email ->
                    setText(email)
                    // Moves the cursor to the end so focused typing continues after the replaced
                    // text instead of at position zero.
                    if (hasFocus()) {
                        setSelection(email.length)
                    }
                }

                // Once this watcher is registered, setText above also fires it, so values pushed
                // from the view model are reported back through onEmailChanged.
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                        viewModel.onEmailChanged(sequence.toString())
                    }

                    override fun afterTextChanged(editable: Editable) {}
                })
            }

            observeFlow(viewModel.navigateBack) {
                navigator.navigateNext()
            }

            observe(viewModel.errorMessages, ::showSnackbar)

            observe(viewModel.isContinueEnabled) {
                continueButton.isEnabled = it
            }

            observe(viewModel.isEmailInputEnabled) {
                emailInput.isEnabled = it
            }

            // The fixed tag identifies the dialog in the parent fragment manager.
            observeFlow(viewModel.showTosDialog) {
                NewTermsDialog.newInstance()
                    .show(
                        parentFragmentManager,
                        "new-tos"
                    )
            }
        }
    }

    private fun setupClickListeners() {
        binding.continueButton.setOnClickListener {
            viewModel.onContinue()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EdgeToEdgeHelper(
            window = requireActivity().window,
        ).apply {
            fit(view) {
                FitParams.TopBottom
            }
            start()
        }

        bindViewModel(viewModel)
        setupClickListeners()
    }
}
