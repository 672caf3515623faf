/*
 * Shows a list of SEPA items and routes the user's actions on them through a view model.
 * onViewCreated applies window insets, tracks the screen, wires the recycler view and the FAB, and
 * then subscribes to the view model's streams. Each stream drives one part of the UI: items go to
 * the adapter, booleans set the progress bar and FAB visibility, option lists open a bottom sheet,
 * and email data or URLs leave the app. SolmeLor items open a confirmation dialog, and
 * destinations go to the navigator. User input flows back only through onAddClicked and
 * onClickEvent.
 */
package app.payment.sepa

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.analytics.DebitAddFabTap
import app.analytics.DebitMoreCtaTap
import app.analytics.DebitMoreMandateCtaTap
import app.analytics.DialogPaymentDebitCancelCtaTap
import app.analytics.DialogPaymentDebitDeleteCtaTap
import app.analytics.MenuDebitBackCtaTap
import app.analytics.MenuDebitMoreCancelCtaTap
import app.analytics.MethodsScreen
import app.analytics.MoreCloseCtaTap
import ui.bottomsheet.showFragmentBottomSheet as showBottomOptions
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import com.dormeria.ui.utils.SolmeLorIconItem
import com.dormeria.ui.utils.SolmeLorItem
import databinding.FragmentSepaListBinding
import app.di.AppComponent
import dialogs.observe
import dialogs.showRetryDialog
import app.util.sendEmailFromFragment
import extensions.openUrl
import extensions.setFabVisibility
import extensions.setProgressBarVisibility
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import app.logging.Logger
import app.logging.Severity
import app.navigation.getNavigator
import resources.StringRes
import text.TextRef
import text.TextRef.CREATOR.resId
import tracking.track

class SepaListFragment :
    BaseBindingFragment<FragmentSepaListBinding>(),
    Dismissible {

    /**
     * Both create and newInstance return a new fragment built with no arguments.
     */
    companion object Factory {
        fun create(): SepaListFragment {
            return SepaListFragment()
        }
        fun newInstance() = create()
    }

    override val drawerLayoutEnabled = false

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSepaListBinding =
        FragmentSepaListBinding::inflate

    /**
     * This is lazy, so the provider is built on first access, which happens in onViewCreated.
     * Because it is scoped to this fragment, the same instance is returned while the fragment's
     * ViewModelStore lives.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, AppComponent.instance().screenComponent).get(SepaListViewModel::class.java)
    }

    /**
     * The adapter is created with the fragment rather than the view. It is filled only through
     * itemsEvents.
     */
    private val adapter = SepaItemAdapter()

    /**
     * The title is set again every time the toolbar is read.
     */
    override val toolbar: Toolbar get() {
        return binding.appBarInclude.toolbarInclude.toolbar.apply {
            setTitle(StringRes.manage_sepa_funnel_header)
        }
    }

    /**
     * Called synchronously in [onViewCreated].
     */
    private fun setupRecyclerView() = with(binding) {
        recyclerView.setEmptyView(emptyGroup)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))

        // A FAB tap is tracked and then forwarded to the view model.
        floatingActionButton.setOnClickListener(this@SepaListFragment::onFabClicked)
    }

    private fun onFabClicked(v: View) {
        track(DebitAddFabTap)
        viewModel.onAddClicked()
    }

    /**
     * The subject and chooser title are fixed, and only the address and body vary per event. If no
     * mail client exists, a warning is logged when WARN is loggable, and a snackbar is shown
     * either way.
     */
    private fun sendEmail(address: TextRef, body: TextRef) {
        sendEmailFromFragment(
            fragment = this,
            emailAddress = address,
            subject = resId(StringRes.debit_inbox_subject),
            body = body,
            chooserTitle = resId(StringRes.menu_customer_support),
            onMissingMailClient = {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this@SepaListFragment, "No email client installed", it)
                }
                showSnackbar(
                    text = resId(StringRes.menu_crate_email_failure),
                    actionText = resId(StringRes.menu_crate_email_failure_action),
                )
            },
        )
    }

    /**
     * Adds one bottom-sheet option per item, copying its label, icon and callback. A close action
     * follows that only tracks the tap.
     */
    private fun showOptions(options: List<SolmeLorIconItem>) {
        showBottomOptions {
            options.forEach {
                option {
                    text = it.label
                    icon = it.iconId
                    onClick = it.callback
                }
            }

            action {
                text = resId(StringRes.common_close)
                onClick = {
                    track(MoreCloseCtaTap)
                }
            }
        }
    }

    private fun showSolmeLorDialog(item: SolmeLorItem) {
        // The message embeds the item's text resolved against the current context. Delete runs
        // onSolmeLorConfirmed, and Cancel runs onDialogDismiss.
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setTitle(StringRes.menu_debit_more_bottomsheet_double_confirmation_modal_title)
            .setMessage(getString(StringRes.menu_debit_more_bottomsheet_double_confirmation_modal_content, item.text.resolve(requireContext())))
            .setPositiveButton(StringRes.common_delete) { dialog, which -> onSolmeLorConfirmed(dialog, which, item) }
            .setNegativeButton(StringRes.common_cancel) { dialog, which -> onDialogDismiss(dialog, which) }
            .show()
    }

    private fun onSolmeLorConfirmed(dialog: DialogInterface, which: Int, item: SolmeLorItem) {
        // The dialog and which parameters are ignored. Confirming tracks the tap and then invokes
        // the item's own callback.
        track(DialogPaymentDebitDeleteCtaTap)
        item.callback.invoke()
    }

    private fun onDialogDismiss(dialog: DialogInterface, which: Int) {
        track(DialogPaymentDebitCancelCtaTap)
        dialog.dismiss()
    }

    override fun isDismissible(): Boolean {
        // Tracks a back tap on every call and always returns false.
        track(MenuDebitBackCtaTap)
        return false
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Pads the app bar for the top inset and bottomSpace for the bottom inset. commit applies
        // both fits.
        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(binding.appBarInclude.appBarLayout) { FitParams.Top }
            fit(binding.bottomSpace) { FitParams.Bottom }
            commit()
        }
        track(MethodsScreen)
        setupRecyclerView()
        // The recycler and adapter are set up before subscribing, so the first item emission
        // reaches an attached adapter.
        onViewModelCreated(viewModel)
    }

    /**
     * Binds the view-model's events to this screen.
     */
    fun onViewModelCreated(viewModel: SepaListViewModel) {
        // Error info from clickEvents feeds the retry dialog, and resulting click events are
        // passed back to onClickEvent.
        showRetryDialog(viewModel.clickEvents(), viewModel::onClickEvent)

        observe(viewModel.itemsEvents(), adapter::setItems)
        observe(viewModel.progressVisibilityEvents()) {
            binding.appBarInclude.appProgressBar.setProgressBarVisibility(it)
        }
        observe(viewModel.fabVisibilityEvents()) {
            binding.floatingActionButton.setFabVisibility(it)
        }

        observe(viewModel.optionsEvents()) {
            track(DebitMoreCtaTap)
            showOptions(it)
        }
        observe(viewModel.emailEvents()) {
            track(DebitMoreMandateCtaTap)
            sendEmail(address = it.address, body = it.body)
        }
        // A mandate URL is tracked with the same event as an email request before it is opened.
        observe(viewModel.mandateUrlEvents()) { url ->
            track(DebitMoreMandateCtaTap)
            requireContext().openUrl(url)
        }
        observe(viewModel.solmeLorEvents()) {
            track(MenuDebitMoreCancelCtaTap)
            showSolmeLorDialog(it)
        }

        // The navigator is looked up once and captured by the subscription below.
        val navigator = getNavigator()
        observe(viewModel.navigationEvents()) { navigator.navigateForward(it) }
    }
}
