/*
 * Hosts the name-editing screen in Compose by rendering the view model's state and messages and
 * sending each UI event through dispatchEvent. dispatchEvent first acts on the event and then logs
 * it for analytics. Back and close events navigate up directly, while field edits and save go to
 * the view model. Separately, every value the view model emits on doneSignal also navigates up,
 * closing the screen.
 */
package editname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.EditNameBackCtaTap
import app.analytics.EditNameCancelCtaTap
import app.analytics.MenuAccountEditNameUpdateCtaTap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.createFragmentComposeView
import app.navigation.navigator
import app.tracking.AnalyticsFacade
import com.dormeria.ui.screens.Dismissible
import dialogs.observeFlow

class EditNameFragment : Fragment(), Dismissible {

    private val viewModel: EditNameViewModel by viewModels { EditNameViewModelFactory }

    /**
     * Logs a back tap each time this is asked, then returns false.
     */
    override fun isDismissible(): Boolean
        {
            AnalyticsFacade.logEvent(EditNameBackCtaTap)
            return false
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createFragmentComposeView {
        val state by viewModel.state.collectAsStateWithLifecycle()
        val messages = viewModel.messages
        // remember keeps one lambda instance across recompositions, so EditNameContent always
        // receives the same onClick.
        val onEvent = remember { { event: EditNameEvent -> dispatchEvent(event) } }

        EditNameContent(
            state = state,
            errors = messages,
            onClick = onEvent,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each value emitted by doneSignal navigates up and leaves the screen.
        observeFlow(viewModel.doneSignal) {
            navigator.navigateUp()
        }
    }

    private fun dispatchEvent(event: EditNameEvent) {
        when (event) {
            EditNameEvent.BackClicked, EditNameEvent.CloseClicked -> navigator.navigateUp()
            is EditNameEvent.FirstNameChanged -> viewModel.changeFirstName(event.value)
            is EditNameEvent.LastNameChanged -> viewModel.changeLastName(event.value)
            EditNameEvent.SaveClicked -> viewModel.saveName()
        }

        // Tracking runs after the action, so a save tap is logged whatever the save's outcome;
        // text edits log nothing.
        trackEvent(event)
    }

    private fun trackEvent(event: EditNameEvent) {
        when (event) {
            EditNameEvent.BackClicked -> AnalyticsFacade.logEvent(EditNameBackCtaTap)
            EditNameEvent.CloseClicked -> AnalyticsFacade.logEvent(EditNameCancelCtaTap)
            EditNameEvent.SaveClicked -> AnalyticsFacade.logEvent(MenuAccountEditNameUpdateCtaTap)
            is EditNameEvent.FirstNameChanged,
            is EditNameEvent.LastNameChanged,
            -> Unit
        }
    }
}
