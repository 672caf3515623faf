/*
 * Shows a message screen configured through delegated argument properties that two factory
 * functions set. Once the view exists, it fits insets, logs the optional analytics event and binds
 * the text. It then shows either the open-app group or the OK group, depending on whether a URI
 * was given. Every exit, including dismissal, logs its tap where there is one and goes through
 * finishWorkflow, which the finishesWorkflow flag steers to ending the workflow or going back.
 */
package app.message

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsEvent
import app.analytics.NoVehicleCtaTap
import app.analytics.NoVehiclePtCancelCtaTap
import app.analytics.OpenAppCtaTap
import app.navigation.navigator
import app.tracking.AnalyticsFacade
import app.util.announce
import com.dormeria.lib.cancellation.priming.databinding.FragmentCancellationPrimingBinding
import text.TextRef
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import ui.bottomsheet.makeSnackbarForFragment
import extensions.ArgumentProperty
import extensions.ArgumentProperty as ObservableValue
import extensions.bindText
import extensions.setVisible
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import resources.StringRes

class MessageFragment : BaseBindingFragment<FragmentCancellationPrimingBinding>(), Dismissible {
    private var messageArg: TextRef by ArgumentProperty()
    /**
     * Uses the ArgumentProperty delegate under its import alias; null means no public-transport
     * link.
     */
    private var publicTransportUriArg: Uri? by ObservableValue()
    private var finishesWorkflow: Boolean by ArgumentProperty()
    private var listener: AnalyticsEvent? by ArgumentProperty()

    /**
     * Navigation happens here as a side effect before true is returned.
     */
    override fun isDismissible(): Boolean {
        finishWorkflow()
        return true
    }

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCancellationPrimingBinding =
        FragmentCancellationPrimingBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(view) {
                FitParams.TopBottom
            }
        }.apply()

        // Runs on each view creation, so a recreated view logs the event again.
        listener?.let(AnalyticsFacade::logEvent)

        bindViews()
        setupClickListeners()
        view.announce()
    }

    private fun setupClickListeners() {
        binding.cnfOk.setOnClickListener { onOkClicked(it) }
        binding.cnfCancel.setOnClickListener { onCancelClicked(it) }
        binding.cnfOpenApp.setOnClickListener { onOpenAppClicked(it) }
    }

    private fun onOkClicked(view: View) {
        AnalyticsFacade.logEvent(NoVehicleCtaTap)
        finishWorkflow()
    }

    private fun onCancelClicked(view: View) {
        AnalyticsFacade.logEvent(NoVehiclePtCancelCtaTap)
        finishWorkflow()
    }

    private fun onOpenAppClicked(view: View) {
        AnalyticsFacade.logEvent(OpenAppCtaTap)
        // Copied to a local so the null check smart-casts, since a delegated var cannot be
        // smart-cast.
        val uri = publicTransportUriArg
        if (uri != null) {
            val intent = Intent(Intent.ACTION_VIEW).apply { data = uri }
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                makeSnackbarForFragment(
                    TextRef.res(StringRes.openAppFailed),
                    actionText = TextRef.res(StringRes.snackbarAction)
                )?.show()
            }
        }
    }

    private fun bindViews() {
        binding.messageView.bindText(messageArg)
        // Exactly one of the two groups is visible, so the open-app button only appears when a URI
        // exists.
        binding.openAppGroup.setVisible(publicTransportUriArg != null)
        binding.okGroup.setVisible(publicTransportUriArg == null)
    }

    private fun finishWorkflow() {
        // Set by the factory: createFinishing ends the whole workflow, while create only pops this
        // screen.
        if (finishesWorkflow) {
            navigator.finishWorkflow()
        } else {
            navigator.back()
        }
    }

    companion object factory {
        fun create(
            message: TextRef,
            publicTransportUri: Uri? = null,
            listener: AnalyticsEvent? = null
        ) = MessageFragment().apply {
            this.messageArg = message
            this.publicTransportUriArg = publicTransportUri
            this.finishesWorkflow = false
            this.listener = listener
        }

        /**
         * Unlike create, every argument must be passed; for example, createFinishing(msg, null,
         * null) shows the OK group, and an OK tap ends the workflow.
         */
        fun createFinishing(
            message: TextRef,
            publicTransportUri: Uri?,
            listener: AnalyticsEvent?
        ) = MessageFragment().apply {
            this.messageArg = message
            this.publicTransportUriArg = publicTransportUri
            this.finishesWorkflow = true
            this.listener = listener
        }
    }
}
