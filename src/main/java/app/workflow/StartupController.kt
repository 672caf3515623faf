/*
 * Drives app startup for a FragmentActivity by installing the splash screen and passing launch and
 * new intents to a shared WorkflowViewModel. It also shows or dismisses a loading dialog from that
 * model's loading stream. The splash stays on screen while the model's isReady returns true, then
 * leaves with a shrinking circular reveal. Call start first; attachCommandHandler gives the model
 * a WorkflowCommandHandler to perform its fragment commands.
 */
package app.workflow

import alerts.DialogHelper
import android.animation.Animator
import android.content.Intent
import android.view.ViewAnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.R
import app.nav.NavigationViewModelFactory
import app.navigation.Navigator
import dialogs.observe
import kotlin.math.hypot
import navigation2.ContainerFragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class StartupController(
    private val activity: FragmentActivity
) {
    /**
     * One lazy value backs both viewModel and stateHolder, so both resolve the same instance from
     * the activity's ViewModelProvider.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            activity,
            NavigationViewModelFactory(activity)
        )[WorkflowViewModel::class.java]
    }
    private val viewModel: WorkflowViewModel by viewModelLazy

    private var dialog: AlertDialog? = null

    val stateHolder: Navigator by viewModelLazy

    /**
     * Null when no ContainerFragment sits in the workflow container.
     */
    val workflowFragment: Fragment?
        get() = findWorkflowFragment()?.getCurrentFragment()

    fun start() {
        setupSplashScreen()
        activity.intent?.let { viewModel.handleIntent(it) }
        viewModel.observeLoading()
    }

    fun onNewIntent(intent: Intent) = viewModel.handleIntent(intent)

    fun attachCommandHandler() {
        viewModel.setCommandHandler(WorkflowCommandHandler(activity))
    }

    fun stopWorkflow() {
        viewModel.stop()
    }

    private fun WorkflowViewModel.observeLoading() {
        observe(activity, loadingFlow()) { isLoading ->
            if (isLoading) {
                // only one dialog is shown at a time
                if (dialog == null) {
                    // The dialog's callback restarts the flow and installs the splash screen
                    // again.
                    dialog = DialogHelper.show(activity) {
                        viewModel.startFlow()
                        setupSplashScreen()
                    }
                }
            } else {
                dialog?.let {
                    it.dismiss()
                    // Clearing the field lets the next loading phase show a new dialog.
                    dialog = null
                }
            }
        }
    }

    private fun setupSplashScreen() {
        activity.installSplashScreen().apply {
            // The splash is kept on screen while this returns true.
            setKeepOnScreenCondition(::isSplashReady)
            setOnExitAnimationListener(::revealSplash)
        }
    }

    private fun isSplashReady(): Boolean = viewModel.isReady()

    private fun revealSplash(provider: SplashScreenViewProvider) {
        val centerX = provider.view.width / 2
        val centerY = provider.view.height / 2
        // Half the diagonal reaches the corners; for a 1080 by 1920 view the radius is hypot(540,
        // 960), about 1101, and it shrinks to 0 over 500 ms.
        val startAnimationRadius = hypot(centerX.toDouble(), centerY.toDouble()).toFloat()
        ViewAnimationUtils.createCircularReveal(
            provider.view,
            centerX,
            centerY,
            startAnimationRadius,
            0f
        ).apply {
            duration = 500
            interpolator = FastOutSlowInInterpolator()
            addListener(RevealEndListener(provider))
        }.start()
    }

    fun findWorkflowFragment(): ContainerFragment? {
        return activity.supportFragmentManager.findFragmentById(R.id.workflow_container)
                as? ContainerFragment
    }

    class RevealEndListener(
        private val splashScreenView: SplashScreenViewProvider
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            // Removes the splash view only after the reveal ends.
            splashScreenView.remove()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
