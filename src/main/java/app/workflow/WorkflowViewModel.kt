/*
 * Declares the navigation view model contract that the startup code calls, covering intent
 * handling, a loading stream, readiness, starting and stopping the flow, and the command handler.
 * The nested factory builds a DefaultNavigationViewModel from its three dependencies plus a
 * SavedStateHandle.
 */
package app.workflow

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import app.navigation.Navigator
import com.dormeria.ui.screens.BaseViewModel
import app.applinks.api.AppLinkParser as DeepLinkParser
import detection.DetectionFlow
import marketing.MessageCenterStreamer
import io.reactivex.rxjava3.core.Observable

abstract class WorkflowViewModel() : BaseViewModel(), Navigator {
    abstract fun setCommandHandler(commandHandler: CommandHandler)

    abstract fun handleIntent(intent: Intent)

    /**
     * Emits true to show the loading dialog and false to dismiss it, as StartupController observes
     * it.
     */
    abstract fun loadingFlow(): Observable<Boolean>

    abstract fun stop()

    abstract fun isReady(): Boolean

    abstract fun startFlow()

    class ViewModelFactory(
        private val detectWorkflow: DetectionFlow,
        private val deepLinkParser: DeepLinkParser,
        private val messageCenterStreamer: MessageCenterStreamer
    ) {
        fun create(savedStateHandle: SavedStateHandle) =
            DefaultNavigationViewModel(
                detectWorkflow,
                deepLinkParser,
                messageCenterStreamer,
                savedStateHandle
            )

        // Builds a ViewModelFactory from the same three dependencies.
        class FactoryProvider {
            fun create(
                detectWorkflow: DetectionFlow,
                deepLinkParser: DeepLinkParser,
                messageCenterStreamer: MessageCenterStreamer
            ) = ViewModelFactory(detectWorkflow, deepLinkParser, messageCenterStreamer)
        }
    }
}
