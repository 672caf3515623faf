/*
 * Hosts the compose new-terms content in a dialog. The fragment-scoped view model supplies state
 * and errors, and content effects come back here: an InitialRequest opens its url in the browser
 * and CreateBookingEffect calls acceptButtonClicked. Each navigation event from the model closes
 * the dialog.
 */
package newterms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.compose.createFragmentComposeView
import app.termsofservice.newterms.BookingEffect
import app.termsofservice.newterms.DefaultNewTermsViewModel
import app.termsofservice.newterms.NewTermsDialogContent
import app.termsofservice.newterms.NewTermsViewModelFactory
import dialogs.observe
import extensions.openInBrowser

/**
 * Shows the new terms; Close records their acceptance and the dialog goes away once it is saved.
 */
class NewTermsDialog : DialogFragment() {

    /**
     * Built through NewTermsViewModelFactory once per fragment and kept across configuration
     * changes, so the content and the navigation observer see one model.
     */
    private val viewModel by viewModels<DefaultNewTermsViewModel> { NewTermsViewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createFragmentComposeView {
            val state by viewModel.state.collectAsState()
            // Opening a url needs the activity; requireActivity throws if the fragment is no
            // longer attached when the effect arrives.
            NewTermsDialogContent(state, viewModel.errors) { effect ->
                when (effect) {
                    is BookingEffect.InitialRequest -> requireActivity().openInBrowser(effect.url)
                    BookingEffect.CreateBookingEffect -> viewModel.acceptButtonClicked()
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any navigation event dismisses the dialog, whatever it carries.
        observe(viewModel.navigationEvents) { dismiss() }
    }

    companion object {
        fun newInstance() = NewTermsDialog()
    }
}
