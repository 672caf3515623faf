/*
 * Runs the edit-email screen. It pads the app bar and the root view for system insets, sends
 * button taps and text edits to EditEmailViewModel, and renders that view model's flows back into
 * the views. Text makes a round trip: edits go to onEmailChanged, and emailText writes text back
 * into the field. Observers are attached before loadEmail is requested.
 */
package editemail

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import app.analytics.CancelCtaTap
import app.analytics.EditMailBackCtaTap
import app.analytics.UpdateCtaTap
import app.navigation.getNavigator
import app.tracking.logEvent
import com.dormeria.feature.user.account.databinding.FragmentAccountEditemailBinding
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import dialogs.observe
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import resources.StringRes
import extensions.focusAndShowKeyboard

internal class EditEmailFragment :
    BaseBindingFragment<FragmentAccountEditemailBinding>(),
    Dismissible {

    override val viewBindingInflater = FragmentAccountEditemailBinding::inflate

    /**
     * The title is set again on every access to the toolbar.
     */
    override val toolbar: Toolbar get() =
        binding.appBar.toolbarLayout.toolbar.apply {
            setTitle(StringRes.editEmailTitle)
        }

    private val viewModel by viewModels<EditEmailViewModel> { EditEmailViewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar takes the top inset and the root view takes the bottom inset. Both are
        // registered before install.
        val edgeToEdgeHelper = EdgeToEdgeHelper(requireActivity().window)
        edgeToEdgeHelper.fit(binding.appBar.appBarLayout) { FitParams.Top }
        edgeToEdgeHelper.fit(view) { FitParams.Bottom }
        edgeToEdgeHelper.install()

        setupClickListeners()
        bindViewModel(viewModel)
        viewModel.loadEmail()

        // The field gets focus and the keyboard opens, so the user can type at once.
        binding.emailTextField.focusAndShowKeyboard()
    }

    private fun setupClickListeners() {
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }

        binding.backButton.setOnClickListener { onBackClicked(it) }
    }

    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        logEvent(UpdateCtaTap)
        viewModel.submit()
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        logEvent(CancelCtaTap)
        getNavigator().navigateBack()
    }

    /**
     * Binds target view model to the fragment.
     *
     * @param editEmailViewModel [EditEmailViewModel] Target view model instance.
     */
    private fun bindViewModel(editEmailViewModel: EditEmailViewModel) {
        val emailTextField = binding.emailTextField

        // setText moves the cursor to the start, so it is put back at the end while the field has
        // focus. setText also fires the text listener below, so each emitted value goes back
        // through onEmailChanged.
        observe(editEmailViewModel.emailText) { text ->
            emailTextField.setText(text)

            if (emailTextField.hasFocus()) {
                emailTextField.setSelection(text.length)
            }
        }

        emailTextField.addTextChangedListener(
            onTextChanged = { text, _, _, _ ->
                viewModel.onEmailChanged(text.toString())
            },
        )

        observe(editEmailViewModel.emailHint) { text ->
            binding.emailLayout.hint = text.resolve(requireContext())
        }

        observe(editEmailViewModel.snackbarMessages) { showSnackbar(it) }

        observe(editEmailViewModel.navigateBackEvents) { getNavigator().navigateBack() }

        observe(editEmailViewModel.submitEnabled) {
            binding.submitButton.isEnabled = it
        }

        observe(editEmailViewModel.emailFieldEnabled) {
            binding.emailTextField.isEnabled = it
        }
    }

    /**
     * Each check logs the back tap and always returns false.
     */
    override fun isDismissible(): Boolean {
        logEvent(EditMailBackCtaTap)
        return false
    }

    /**
     * Both factories return a new fragment with no arguments; create only delegates to
     * newInstance.
     */
    companion object {
        fun newInstance() = EditEmailFragment()
        fun create() = newInstance()
    }
}
