/*
 * Shows the account management screen as Compose content. The content receives the view model's
 * state, collected with the view lifecycle, and its navigation events. Each user event from the
 * content is first logged to analytics. It is then handled in one of three ways: navigating, going
 * back through the activity, or asking the view model to delete the user.
 */
package account.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.Account
import app.analytics.BackCtaTapEvent
import app.analytics.EditMailCtaTap
import app.analytics.MenuAccountConcessionCtaTap
import app.analytics.MenuAccountDeleteCtaTap
import app.analytics.MenuAccountEditNameCtaTap
import app.analytics.MenuAccountEditNoCtaTap
import app.analytics.MenuAccountPermissionCtaTap
import app.booking.state.PhoneNumberDestination
import app.booking.state.PrivacyDestination
import app.compose.createFragmentComposeView
import app.navigation.getNavigator
import app.support.ContactSupportFragment
import app.tracking.AnalyticsFacade
import editemail.EditEmailFragment
import editname.EditNameFragmentFactory

internal class ManageAccountFragment : Fragment() {

    /**
     * The viewModels delegate scopes the view model to this fragment, so it survives configuration
     * changes, and the factory builds it on first access.
     */
    private val viewModel by viewModels<ManageAccountViewModel> {
        ManageAccountViewModelFactory()
    }

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createFragmentComposeView {
            // The screen-view event is logged inside the content lambda, before the content is
            // built.
            AnalyticsFacade.logEvent(Account)
            ManageAccountContent(
                state = viewModel.viewState.collectAsStateWithLifecycle().value,
                onViewClicked = { event ->
                    when (event) {
                        ManageAccountEvent.OnBackPressed -> {
                            AnalyticsFacade.logEvent(BackCtaTapEvent)
                            // requireActivity throws if the fragment is detached when the back
                            // event arrives.
                            requireActivity().onBackPressed()
                        }
                        ManageAccountEvent.OnEmailPressed -> {
                            AnalyticsFacade.logEvent(EditMailCtaTap)
                            getNavigator().navigate(EditEmailFragment.create())
                        }
                        ManageAccountEvent.OnNamePressed -> {
                            AnalyticsFacade.logEvent(MenuAccountEditNameCtaTap)
                            getNavigator().navigate(EditNameFragmentFactory.create())
                        }
                        ManageAccountEvent.OnPhoneNumberPressed -> {
                            AnalyticsFacade.logEvent(MenuAccountEditNoCtaTap)
                            getNavigator().navigateForward(PhoneNumberDestination)
                        }
                        ManageAccountEvent.OnUserPrivacyPressed -> {
                            AnalyticsFacade.logEvent(MenuAccountPermissionCtaTap)
                            getNavigator().navigateForward(PrivacyDestination)
                        }
                        is ManageAccountEvent.OnConcessionaryFarePressed -> {
                            AnalyticsFacade.logEvent(MenuAccountConcessionCtaTap)
                            getNavigator().navigate(ContactSupportFragment.create(event.supportEmail))
                        }
                        ManageAccountEvent.OnDeleteUserPressed -> {
                            AnalyticsFacade.logEvent(MenuAccountDeleteCtaTap)
                            // Deletion is left to the view model, and the fragment performs no
                            // navigation for it here.
                            viewModel.onDeleteUser()
                        }
                    }
                },
                errors = viewModel.navigationEvents,
            )
        }
    }
}
