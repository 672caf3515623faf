/*
 * Shows one ride's details by handing the ride id to a view model and rendering what it emits.
 * Rows go to RideDetailsAdapter, and any refresh emission hides the progress view. The cancellable
 * flag shows or hides the cancel button, and an id on rideIdState opens the cancel screen for that
 * ride. newInstance must set the ride id before the view is created, because the lazy view model
 * copies it on first access.
 */
package app.ride2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.booking.state.Cancel
import app.di.AppComponent
import app.navigation.getNavigator
import app.tracking.logEvent
import app.util.announce
import app.analytics.RideDetailsBackFabTap
import app.analytics.RideDetailsCancelRideCtaTap
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import databinding.FragmentRideDetailsBinding
import dialogs.observe
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import extensions.ArgumentProperty
import extensions.setVisible
import resources.StringRes

internal class RideDetailsFragment : BaseBindingFragment<FragmentRideDetailsBinding>(), Dismissible {

    override val toolbar get() = binding.appBar.toolbarLayout.toolbar.apply {
        title = getString(StringRes.ride_details_title)
    }

    override val viewBindingInflater = FragmentRideDetailsBinding::inflate

    /**
     * Logs the back tap and navigates up on every call, then returns true.
     */
    override fun isDismissible(): Boolean {
        logEvent(RideDetailsBackFabTap)
        getNavigator().navigateUp()
        return true
    }

    private var rideId: String by ArgumentProperty()

    /**
     * Created on first access in onViewCreated, and rideId is copied in only then, so a later
     * change to the argument does not reach the view model.
     */
    private val viewModel: RideDetailsViewModel by lazy {
        ViewModelProvider(this, AppComponent.get().viewModelFactory()).get(RideDetailsViewModel::class.java)
            .also {
                it.rideId = rideId
            }
    }
    val adapter = RideDetailsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        announceAndHideProgress(view)
        // Ties the app bar to the top inset, and the bottom space and progress view to the bottom
        // inset, then calls start after all three are registered.
        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(binding.appBar.appBarLayout) { FitParams.Top }
            fit(binding.bottomSpace) { FitParams.Bottom }
            fit(binding.progressView) { FitParams.Bottom }

            start()
        }

        binding.recyclerView.adapter = adapter
        observeViewModel(viewModel)
        setupCancelButton()
    }

    private fun setupCancelButton() {
        binding.cancelRideButton.setOnClickListener {
            logEvent(RideDetailsCancelRideCtaTap)
            viewModel.refresh()
        }
    }

    private fun announceAndHideProgress(view: View) {
        view.announceForAccessibility(getString(StringRes.ride_details_title))
        binding.progressView.announce()
    }

    private fun observeViewModel(viewModel: RideDetailsViewModel) {
        observe(viewModel.rideItems) { items ->
            adapter.submitItems(items)
        }
        // The emitted value is ignored, so any refresh result hides the progress view.
        observe(viewModel.refreshState) {
            binding.progressView.setVisible(false)
        }
        observe(viewModel.cancellableState) {
            binding.cancelRideButton.setVisible(it)
        }

        observe(viewModel.rideIdState) { rideId ->
            navigateToRideCancel(rideId)
        }
    }

    private fun navigateToRideCancel(rideId: String) {
        getNavigator().navigate(Cancel(rideId))
    }

    companion object {
        fun newInstance(rideId: String): RideDetailsFragment {
            return RideDetailsFragment().apply {
                this.rideId = rideId
            }
        }
    }
}
