/*
 * Shows the details screen for one Station. The station is stored as a fragment argument and is
 * read lazily to build the view model. Once the view exists, it is fitted to the window insets and
 * each view model stream is bound to its views. Text views are hidden when their value is empty or
 * blank. The avatar url is loaded into the image with a placeholder and a crossfade.
 */
package app.stations.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dialogs.observe
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dormeria.domain.ride.models.Station
import com.dormeria.feature.ride.stations.R
import com.dormeria.feature.ride.stations.databinding.FragmentRideStationDetailsBinding
import com.dormeria.ui.screens.BaseBindingFragment
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import extensions.ArgumentProperty
import extensions.showIf
import optional.valueOrNull

internal class StationDetailsFragment : BaseBindingFragment<FragmentRideStationDetailsBinding>() {

    private var stationArg: Station by ArgumentProperty()

    /**
     * The factory lambda runs only on first access, which happens in onViewCreated, after
     * newInstance has set stationArg.
     */
    private val viewModel: BaseStationDetailsViewModel by viewModels {
        StationDetailsViewModelFactory(stationArg)
    }

    companion object Factory {
        /**
         * This is the only shown code that sets stationArg, which the view model factory needs.
         */
        fun newInstance(station: Station) = StationDetailsFragment().apply {
            this.stationArg = station
        }
    }

    override val viewBindingInflater = FragmentRideStationDetailsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fits the root view at top and bottom, then installs the helper on the activity window.
        EdgeToEdgeHelper(requireActivity().window).apply {
            fit(view) { FitParams.TopBottom }
            install()
        }

        bindState(viewModel)
    }

    private fun bindState(viewModel: BaseStationDetailsViewModel) {
        // The location name drives two views with the same value; an empty Optional or a blank
        // string hides both.
        observe(viewModel.optionalStationAddress) {
            val isVisible = it.valueOrNull()?.isNotBlank() ?: false
            binding.stationNameTextView.showIf(isVisible)
            binding.stationName.showIf(isVisible)
            binding.stationNameTextView.text = it.valueOrNull()
            binding.stationName.text = it.valueOrNull()
        }
        // The formatted address goes to locationTextView, which is hidden when the text is blank.
        observe(viewModel.stationName) {
            binding.locationTextView.showIf(it.isNotBlank())
            binding.locationTextView.text = it
        }
        observe(viewModel.optionalStationDescription) {
            val isVisible = it.valueOrNull()?.isNotBlank() ?: false
            binding.descriptionTextView.showIf(isVisible)
            binding.descriptionTextView.text = it.valueOrNull()
        }
        // Loads the avatar url that this stream emits, showing the placeholder drawable while it
        // loads.
        observe(viewModel.stationAddress) {
            Glide.with(binding.avatarImageView)
                .load(it)
                .placeholder(R.drawable.background_scooter)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.avatarImageView)
        }
    }
}
