/*
 * Shows a Compose onboarding screen whose completion action goes to the view model, then moves to
 * the next screen on each event the view model emits. Before moving on, it asks for notification
 * permission on Android 13 or later when that permission is still denied, and moves on once the
 * request returns, whatever the answer. Dismissing the screen also completes onboarding.
 */
package onboarding

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.compose.createFragmentComposeView
import app.navigation.getNavigator
import consent.ConsentStrategy
import com.dormeria.ui.screens.Dismissible
import com.dormeria.ui.screens.DisabledStrategiesAware
import com.dormeria.ui.screens.DrawerLayoutAware
import kotlinx.coroutines.launch

class OnboardingFragment : Fragment(), Dismissible, DisabledStrategiesAware, DrawerLayoutAware {

    companion object {
        fun newInstance() = OnboardingFragment()
    }

    override val disabledStrategies = listOf(
        ConsentStrategy.TermsOfService,
        ConsentStrategy.Unauthorized,
    )

    override val drawerLayoutEnabled = false

    private val viewModel by viewModels<OnboardingViewModel> { OnboardingViewModelFactory }

    /**
     * Must be registered before the fragment is created. The result is ignored, so a denial still
     * moves on to the next screen.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        navigateToNextScreen()
    }

    /**
     * False below API 33, where POST_NOTIFICATIONS is not a runtime permission, so older devices
     * never see a prompt.
     */
    private fun shouldRequestNotificationPermission(): Boolean =
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) &&
            (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED)

    private fun navigateToNextScreen() = getNavigator().navigateNext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createFragmentComposeView {
            OnboardingContent { viewModel.completeOnboarding() }
        }

    @SuppressLint("InlinedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                if (shouldRequestNotificationPermission()) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    return@collect
                }

                navigateToNextScreen()
            }
        }
    }

    /**
     * Always returns true, and completes onboarding first so leaving the screen counts as
     * finishing it.
     */
    override fun isDismissible(): Boolean {
        viewModel.completeOnboarding()

        return true
    }
}
