/*
 * Shows a station screen whose app bar takes its title from an argument and which pages through
 * one or two tabs in a ViewPager2. The top-level newInstance fills four ArgumentProperty-backed
 * fields, and the toolbar, the adapter and the tab setup all read them later. With the
 * public-transport flag off, the adapter reports one page and the tab strip is hidden, so only
 * station details show. With the flag on, page 0 holds the schedules page when the station has a
 * schedule URL, and page 1 holds the details.
 */
package app.stations.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.stations.details.StationDetailsFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.dormeria.domain.ride.models.Station
import com.dormeria.feature.ride.stations.databinding.FragmentStationsBinding
import com.dormeria.ui.screens.BaseBindingFragment
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import resources.StringRes
import ride.stations.schedules.StationSchedulesFragment
import extensions.ArgumentProperty
import androidx.core.view.isVisible

class StationsFragment : BaseBindingFragment<FragmentStationsBinding>() {

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStationsBinding =
        FragmentStationsBinding::inflate

    internal var stationArg: Station by ArgumentProperty()
    internal var titleArg: String by ArgumentProperty()
    internal var rideIdArg: String by ArgumentProperty()
    internal var showPTSchedulesArg: Boolean by ArgumentProperty()

    /**
     * The getter applies titleArg again on every access, so whatever reads the toolbar always sees
     * the argument title.
     */
    override val toolbar: Toolbar get() = binding.toolbarLayout.appBarToolbar.apply {
        title = titleArg
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads only the app bar for the top system inset, so the pager content below it stays
        // unpadded.
        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(binding.appBarLayout) { FitParams.Top }
        }.applyInsets()

        setupTabs()
    }

    private fun setupTabs() {
        // The adapter must be set before attach(), because TabLayoutMediator throws if the
        // ViewPager2 has no adapter when it attaches.
        binding.tabsViewPager.adapter = TabsAdapter(this)

        // The labels follow page order, schedule then details, so they must change together with
        // createFragment.
        TabLayoutMediator(binding.tabLayout, binding.tabsViewPager) { tab, position ->
                when (position) {
                    0 -> tab.setText(StringRes.station_schedule_tab)
                    1 -> tab.setText(StringRes.station_details_tab)
                    else -> error("Invalid position requested: $position")
                }
            }
            .attach()

        // With the flag false there is a single page, so the tab strip is hidden rather than
        // showing one lone tab.
        binding.tabLayout.isVisible = showPTSchedulesArg
    }

    inner class TabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            // For example, when showPTSchedulesArg is false the count is 1, so only position 0 is
            // ever requested.
            return if (showPTSchedulesArg) 2 else 1
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Position 0 falls back to the details page whenever schedules are off or the
                // station has no schedule URL.
                0 -> {
                    //Public transport schedules
                    if (showPTSchedulesArg && stationArg.publicTransportScheduleUrl != null) {
                        StationSchedulesFragment.newInstance(stationArg.publicTransportScheduleUrl!!, stationArg.locationName, rideIdArg)
                    } else {
                        StationDetailsFragment.newInstance(stationArg)
                    }
                }
                1 -> StationDetailsFragment.newInstance(stationArg)
                else -> error("Invalid position requested: $position")
            }
        }
    }
}

/**
 * Every argument is assigned here before the fragment is attached, because onViewCreated, the
 * toolbar and the adapter all read them.
 */
fun newInstance(station: Station, title: String, rideId: String, showPTSchedules: Boolean): Fragment {
     return StationsFragment().apply {
        stationArg = station
        this.titleArg = title
        this.rideIdArg = rideId
        this.showPTSchedulesArg = showPTSchedules
    }
}
