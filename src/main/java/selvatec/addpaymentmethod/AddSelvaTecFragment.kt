/*
 * Shows a web page inside the app where the user adds a card or a SEPA debit payment method. The
 * `type` argument picks the toolbar title and the starting data for the view model. The WebView
 * sends load progress and, through a JavaScript bridge, completion to the view model. The view
 * model sends back URLs to load, progress bar state, back steps, close requests and error
 * messages, which bindViewModel turns into UI. In onViewCreated, setType runs last, after the
 * WebView is set up and every observer is attached.
 */
package selvatec.addpaymentmethod

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.binding.WebViewBinding
import app.navigation.navigator
import com.google.android.material.appbar.MaterialToolbar
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import dialogs.observeFlow
import dialogs.observeObservable
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import extensions.ArgumentProperty
import extensions.setVisible
import factory.AddLogPayViewModelFactory
import resources.StringRes

class AddSelvaTecFragment : BaseBindingFragment<WebViewBinding>(), Dismissible {

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WebViewBinding =
        WebViewBinding::inflate

    /**
     * Set by the factory functions right after construction and kept in the fragment arguments;
     * both the toolbar getter and onViewCreated read it.
     */
    internal var type: AddSelvaTecPaymentMethodType by ArgumentProperty()

    /**
     * Created on first access, which can be onViewCreated or isDismissible.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, AddLogPayViewModelFactory()).get(AddSelvaTecViewModel::class.java)
    }

    override val toolbar: MaterialToolbar get() {
        val toolbar: MaterialToolbar = binding.includedBinding.toolbarBinding.toolbar
        // The `when` covers every subclass of the sealed type, so a new subclass will not compile
        // here until it has a title.
        val toolbarTitle = when (type) {
            is AddSelvaTecPaymentMethodType.Card -> getString(StringRes.cardTitle)
            is AddSelvaTecPaymentMethodType.SepaDebit -> getString(StringRes.sepaDebitTitle)
        }
        toolbar.title = toolbarTitle
        return toolbar
    }

    /**
     * Tells the view model whether the WebView has history to go back to, then returns true in
     * every case.
     */
    override fun isDismissible(): Boolean {
        viewModel.setCanGoBack(binding.webView.canGoBack())
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top inset goes to the app bar and the bottom inset to the root view; commit applies
        // both.
        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(binding.includedBinding.appBarLayout) {
                FitParams.Top
            }
            fit(view) {
                FitParams.Bottom
            }
            commit()
        }
        val webView = binding.webView
        setupWebView(webView)
        bindViewModel(viewModel)
        viewModel.setType(type)
    }

    /**
     * JavaScript must run for the page to call the completion bridge.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        // Lets the loaded page report a completed payment method setup.
        webView.addJavascriptInterface(CompletionJsBridge { viewModel.onPaymentCompleted() }, "SelvatecCompletionJSBridge")
        webView.webViewClient = SelvaTecWebViewClient()
        // Passes the WebView's load progress to the view model, which sends it back as
        // progressEvents.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                viewModel.setProgress(newProgress)
            }
        }
    }

    private fun bindViewModel(viewModel: AddSelvaTecViewModel) {
        observeFlow(viewModel.urlEvents) {
            binding.webView.loadUrl(it.value)
            it.refresh()
        }
        // The loading stream controls only whether the shared progress bar is visible.
        observeObservable(viewModel.loadingEvents) { isLoading ->
            binding.includedBinding.appProgressBar.setVisible(isLoading)
        }
        // Progress values make the bar determinate, so one bar serves both loading states.
        observeObservable(viewModel.progressEvents) { progress ->
            binding.includedBinding.appProgressBar.run {
                setIndeterminate(false)
                setProgress(progress)
            }
        }
        // Close and dismiss events both lead to the same back navigation.
        observeFlow(viewModel.closeEvents) {
            navigator.navigateBack()
        }
        observeFlow(viewModel.dismissEvents) {
            navigator.navigateBack()
        }
        observeObservable(viewModel.goBackEvents) {
            binding.webView.goBack()
        }
        observeObservable(viewModel.errorEvents) { error ->
            context?.also {
                AlertDialogBuilder(it)
                    .setMessage(error.resolve(it))
                    .setPositiveButton(StringRes.okButton) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }
}
