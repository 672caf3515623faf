/*
 * Hosts the message center in a Fragment and connects MessageCenterViewModel to
 * MessageCenterContent. The view model's state is collected with lifecycle awareness. Selection,
 * deletion and opt-in buttons become MessageCommand events sent to the view model, while back and
 * message clicks go to the navigator.
 */
package messagecenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.booking.state.Destination
import app.compose.createFragmentComposeView
import app.navigation.getNavigator
import app.messages.MessageCommand as Event
import app.messages.MessageCenterViewModel
import app.messages.MessagesViewModelFactory
import com.dormeria.ui.screens.DrawerLayoutAware

class MessageCenterFragment : Fragment(), DrawerLayoutAware {

    /**
     * Created lazily on first access, which is in onCreateView, after the fragment is attached.
     * The provider is scoped to this fragment, so the same instance is returned after
     * configuration changes.
     */
    private val viewModel: MessageCenterViewModel by lazy {
        ViewModelProvider(this, MessagesViewModelFactory)[MessageCenterViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createFragmentComposeView {
            // Collection pauses while the lifecycle is below STARTED.
            val state by viewModel.state.collectAsStateWithLifecycle()
            // The delete lambda reads state when it is clicked, so it sends the ids selected in
            // the most recently collected state.
            MessageCenterContent(
                state = state,
                errors = viewModel.getSelectedMessage(),
                onEvent = viewModel::onEvent,
                onClickBackButton = getNavigator()::navigateBack,
                onClickCloseSelectionButton = { viewModel.onEvent(Event.DeselectAllMessages) },
                onClickSelectAllButton = { viewModel.onEvent(Event.SelectAllMessages) },
                onClickDeleteSelectedButton = { viewModel.onEvent(Event.DeleteMessages(state.selectedMessageIds)) },
                onClickEnableMarketingFeatures = { viewModel.onEvent(Event.OptInToMarketingCommand) },
                onClickMessage = { message -> getNavigator().navigateForward(Destination.MessageDetail(message.id)) }
            )
        }
    }
}
