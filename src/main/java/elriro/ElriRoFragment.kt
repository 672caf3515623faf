/*
 * Shows a form where the user enters a name, email and IBAN, and keeps each field in sync both
 * ways with a SepaViewModelBase built by ElriRoViewModelFactory. onViewCreated sets up the insets,
 * then bindMenu wires the toolbar's submit item and bindViewModel subscribes to the view model's
 * state and event streams. Typed text goes to the view model through TextWatchers, and field
 * values come back through observeFlow. The IBAN is reformatted as the user types, submit is
 * enabled only while isReadyToSubmit holds, and finished navigates up.
 */
package elriro

import app.analytics.MenuDebitAddBackCtaTap
import app.analytics.MenuDebitAddSaveCtaTap
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.feature.payment.stripe.databinding.FragmentElriRoBinding
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import dialogs.observe
import dialogs.observeFlow
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import kotlinx.coroutines.launch
import app.navigation.navigator
import resources.StringRes
import stripe.R
import app.tracking.AnalyticsFacade
import views.setTextResource
import extensions.setVisible

class ElriRoFragment : BaseBindingFragment<FragmentElriRoBinding>(), Dismissible {
  override val drawerLayoutEnabled: Boolean = false

  private val viewModel: SepaViewModelBase by viewModels {
    ElriRoViewModelFactory()
  }

  private val ibanFormatter = IbanFormatter()

  override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentElriRoBinding =
    FragmentElriRoBinding::inflate

  /**
   * Logs the back-tap event on every call, then always answers false.
   */
  override fun isDismissible(): Boolean
    {
      AnalyticsFacade.logEvent(MenuDebitAddBackCtaTap)
      return false
    }

  /**
   * A computed getter, so every read sets the title and inflates R.menu.add_sepa again;
   * findSubmitItem reads the toolbar menu directly instead of going through this getter.
   */
  override val toolbar: Toolbar get() =
    binding.embeddedAppBar.toolbarLayout.toolbar.apply {
      title = getString(StringRes.add_sepa_title)
      inflateMenu(R.menu.add_sepa)
    }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only the request code and data are forwarded; resultCode never reaches the view model.
    viewModel.onActivityResult(requestCode, data)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Both fit calls are registered before apply() runs, giving the app bar the top inset and the
    // scroll view the bottom inset.
    requireActivity().window.apply {
      EdgeToEdgeHelper(this).also { edge ->
        edge.fit(binding.embeddedAppBar.appBarLayout) { FitParams.Top }
        edge.fit(binding.scrollView) { FitParams.Bottom }
        edge.apply()
      }
    }

    bindMenu(viewModel)
    bindViewModel(viewModel)
  }

  private fun bindMenu(sepaViewModel: SepaViewModelBase) {
    val item = findSubmitItem()
    item.setOnMenuItemClickListener {
      AnalyticsFacade.logEvent(MenuDebitAddSaveCtaTap)
      sepaViewModel.onConfirmClicked()
      // Returning false marks the click as not consumed by this listener.
      false
    }
  }

  private fun bindViewModel(sepaViewModel: SepaViewModelBase) {
    observe(sepaViewModel.areFieldsEnabled) { isEnabled ->
      binding.nameEditText.isEnabled = isEnabled
      binding.emailEditText.isEnabled = isEnabled
      binding.ibanEditText.isEnabled = isEnabled
    }

    val nameEditText = binding.nameEditText
    observeFlow(sepaViewModel.nameFieldValue) { text ->
      nameEditText.setText(text)
      // Keeps the cursor at the end while the user is typing
      if (nameEditText.hasFocus()) {
        nameEditText.setSelection(text.length)
      }
    }
    // Sends the whole field text on each change. setText in the observer above also fires this
    // watcher, so the view model receives its own emitted value back.
    nameEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        sepaViewModel.onNameSubmitted(text.toString())
      }

      override fun afterTextChanged(text: Editable) = Unit
    })

    val emailEditText = binding.emailEditText
    observeFlow(sepaViewModel.emailFieldValue) { text ->
      emailEditText.setText(text)
      if (emailEditText.hasFocus()) {
        emailEditText.setSelection(text.length)
      }
    }
    emailEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        sepaViewModel.onEmailSubmitted(text.toString())
      }

      override fun afterTextChanged(text: Editable) = Unit
    })

    val ibanEditText = binding.ibanEditText
    observeFlow(sepaViewModel.ibanFieldValue) { text ->
      ibanEditText.setText(text)
      if (ibanEditText.hasFocus()) {
        ibanEditText.setSelection(text.length)
      }
    }
    ibanEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        sepaViewModel.onIbanSubmitted(text.toString())
      }

      // formatIbanText's replace fires this watcher again, so onIbanSubmitted receives the
      // formatted text and this method runs once more. That second pass changes nothing, which
      // ends the recursion.
      override fun afterTextChanged(text: Editable) {
        formatIbanText(text)
      }
    })

    observeFlow(sepaViewModel.mandateText) {
      binding.mandateTextView.setTextResource(it)
    }
    // Looks the item up again on each emission rather than keeping a reference.
    observe(sepaViewModel.isReadyToSubmit) { isReadyToSubmit ->
      findSubmitItem().isEnabled = isReadyToSubmit
    }
    observe(sepaViewModel.isLoading) { isLoading ->
      binding.embeddedAppBar.appProgressBar.setVisible(isLoading)
    }
    // Each request is a function of this fragment, run in lifecycleScope so its coroutine is
    // cancelled when the fragment's lifecycle is destroyed.
    observe(sepaViewModel.sheetRequests) { createSheet ->
      lifecycleScope.launch {
        createSheet.invoke(this@ElriRoFragment)
      }
    }
    // If the fragment has no context, the message is dropped and no dialog is shown.
    observe(sepaViewModel.messages) { message ->
      context?.let { context ->
        MaterialAlertDialogBuilder(context)
          .setMessage(message.resolve(context))
          .setPositiveButton(StringRes.dialog_dismiss) { dialog, _ -> dialog.dismiss() }
          .show()
      }
    }
    observe(sepaViewModel.finished) {
      navigator.navigateUp()
    }
  }

  /**
   * Writes back only when formatting changed the string, replacing the full range 0 to length;
   * skipping equal text is what stops the watcher loop.
   */
  private fun formatIbanText(editable: Editable) {
    val text = editable.toString()
    val ibanText = ibanFormatter.format(text)
    if (ibanText != text) {
      editable.replace(0, text.length, ibanText)
    }
  }

  /**
   * The toolbar menu must already contain R.id.submit: findItem returns null otherwise, and the
   * non-null MenuItem return then fails.
   */
  private fun findSubmitItem(): MenuItem =
    binding.embeddedAppBar.toolbarLayout.toolbar.menu.findItem(R.id.submit)
}
