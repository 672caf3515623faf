/*
 * Shows a station's departure list with pull-to-refresh, driven by a view model built from the
 * values newInstance stores. newInstance writes the URL, station name and ride id through
 * ArgumentProperty delegates, and the factory later builds the view model from the ride id and
 * URL. onViewCreated sets up the list, its empty view, dividers and the refresh gesture, then
 * subscribes to the view model's title, item, error and refresh-state streams. Each onResume asks
 * for a refresh, so data reloads whenever the screen comes back.
 */
package ride.stations.schedules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.dormeria.feature.ride.stations.databinding.FragmentRideStationSchedulesBinding
import com.dormeria.ui.screens.BaseBindingFragment
import dialogs.observe
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import extensions.ArgumentProperty

internal class StationSchedulesFragment() : BaseBindingFragment<FragmentRideStationSchedulesBinding>() {

    companion object {
        fun newInstance(schedulesUrl: String, stationName: String, rideId: String) =
            StationSchedulesFragment().apply {
                schedulesUrlArg = schedulesUrl
                stationNameArg = stationName
                rideIdArg = rideId
            }
    }

    /**
     * Created on first access, so rideIdArg and schedulesUrlArg must already be set, as
     * newInstance does, before anything touches viewModel.
     */
    private val viewModel: StationSchedulesViewModel2 by viewModels {
        StationSchedulesViewModelFactory(rideIdArg, schedulesUrlArg)
    }
    private var schedulesUrlArg by ArgumentProperty<String>()
    private var stationNameArg by ArgumentProperty<String>()
    private var rideIdArg by ArgumentProperty<String>()

    private val adapter by lazy { StationScheduleAdapter() }

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRideStationSchedulesBinding =
        FragmentRideStationSchedulesBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep the schedule list clear of the system bars
        val edgeToEdgeHelper = EdgeToEdgeHelper(requireActivity().window)
        edgeToEdgeHelper.fit(binding.schedulesRecyclerView) { FitParams.Bottom }
        edgeToEdgeHelper.install()

        binding.schedulesRecyclerView.setEmptyView(binding.emptyView)
        binding.schedulesRecyclerView.adapter = adapter
        binding.schedulesRecyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // A swipe only requests a refresh; the spinner is turned off again through the
        // isRefreshing stream, not here.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }

        binding.stationNameText.text = stationNameArg
        // Subscribed last, after the adapter is attached and the station name shown, so emitted
        // items and titles land in ready views.
        bindViewModel(viewModel)
    }

    private fun bindViewModel(viewModel: StationSchedulesViewModel2) {
        observe(viewModel.isRefreshing()) { binding.swipeRefreshLayout.isRefreshing = it }
        observe(viewModel.errorMessage()) { showSnackbar(it) }
        observe(viewModel.title()) { binding.titleText.text = it }
        observe(viewModel.scheduleItems()) { adapter.updateItems(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
