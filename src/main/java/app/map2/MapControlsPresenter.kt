/*
 * Connects the fragment's menu, my-location and back buttons to ButtonsViewModel. observeViewModel
 * turns view-model streams into button state and cached analytics events. bindClicks makes each
 * click log its cached event, if there is one, and then call the view model. An event is logged
 * only after its stream has delivered one; until then a click only reaches the view model.
 */
package app.map2

import android.view.View
import app.analytics.AnalyticsEvent
import app.tracking.logEvent
import app.util.isAccessibilityEnabled
import app.ride.home.ButtonsViewModel
import dialogs.observe
import optional.unwrap
import app.ride3.ReminderVisibility
import ui.animateVisibility
import ui.animateVisible
import ui.setVisibleIf

/**
 * Binds the map controls of the [SolroLioFragment] (menu, my-location and back buttons)
 * to the [ButtonsViewModel].
 */
internal class MapControlsPresenter(
    private val fragment: SolroLioFragment,
    private val viewModel: ButtonsViewModel
) : MapControls {
    override fun observeViewModel() {
        // Each result recomputes the my-location button. When accessibility is enabled on the
        // view, the button is disabled and hidden whatever the result. Otherwise Enabled shows it
        // and makes it clickable, Disabled shows it but blocks clicks, and Gone hides it.
        observe(fragment, viewModel.observeResults()) { result ->
            if (fragment.requireView().isAccessibilityEnabled) {
                fragment.binding.myLocationButton.isEnabled = false
                fragment.binding.myLocationButton.animateVisibility(View.GONE)
            } else when (result) {
                ReminderVisibility.Enabled -> {
                    fragment.binding.myLocationButton.isEnabled = true
                    fragment.binding.myLocationButton.animateVisibility(View.VISIBLE)
                }
                ReminderVisibility.Disabled -> {
                    fragment.binding.myLocationButton.isEnabled = false
                    fragment.binding.myLocationButton.animateVisibility(View.VISIBLE)
                }
                ReminderVisibility.Gone -> {
                    fragment.binding.myLocationButton.isEnabled = false
                    fragment.binding.myLocationButton.animateVisibility(View.GONE)
                }
            }
        }
        observe(fragment, viewModel.isLoading) {
            fragment.binding.menuButtonNotificationDot.setVisibleIf(it)
        }
        observe(fragment, viewModel.enabledState) {
            fragment.binding.backButton.animateVisible(it)
        }
        // The unwrapped values replace the cached events that the click handlers read. A null
        // value means that button's click logs nothing.
        observe(fragment, viewModel.observeSubscription()) {
            menuJob = it.unwrap()
        }
        observe(fragment, viewModel.observeAlternatives()) {
            locationJob = it.unwrap()
        }
        observe(fragment, viewModel.observeDiscount()) {
            backJob = it.unwrap()
        }
    }

    override fun bindClicks() {
        fragment.binding.menuButton.setOnClickListener {
            onMenuClicked(it)
        }
        fragment.binding.myLocationButton.setOnClickListener {
            onLocationClicked(it)
        }
        fragment.binding.backButton.setOnClickListener {
            onBackClicked(it)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The latest analytics event for each button, set from the view model and read on click; null
     * skips logging.
     */
    private var menuJob: AnalyticsEvent? = null
    private var locationJob: AnalyticsEvent? = null
    private var backJob: AnalyticsEvent? = null

    private fun onMenuClicked(view: View) {
        menuJob?.let { e ->
            logEvent(e)
        }
        viewModel.onStart()
    }

    private fun onLocationClicked(it: View) {
        locationJob?.let { e ->
            logEvent(e)
        }
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        val activity = fragment.requireActivity()
        viewModel.attachActivity(activity)
    }

    private fun onBackClicked(it: View) {
        backJob?.let { e ->
            logEvent(e)
        }
        viewModel.refresh2()
    }
}
