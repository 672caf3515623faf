/*
 * Shows a Compose search screen for picking a ride origin or destination and forwards every user
 * action to a search view model. The lounge argument picks the origin or destination variant of
 * each analytics event. UI events go from SearchContent through dispatch into the view model.
 * Results come back through bindViewModel, which returns the chosen location to the caller and
 * pops the screen. lounge is read by onCreateView, onViewCreated and dispatch, so it has to hold a
 * value by then.
 */
package ride.search.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.compose.createFragmentComposeView
import app.navigation.navigator
import app.place.DefaultSearchViewModel
import app.place.SearchViewModel
import app.place.SearchViewModelFactory
import app.tracking.AnalyticsFacade
import extensions.ArgumentProperty
import app.analytics.DestinationFormListItemTap
import app.analytics.DestinationNoFavIconTap
import app.analytics.OriginFormListItemTap
import app.analytics.OriginNoFavIconTap
import app.analytics.SetDestinationFormScreen
import app.analytics.SetOriginFormScreen
import app.analytics.SetRouteDestFormFavCancelTap
import app.analytics.SetRouteDestFormFavIconTap
import app.analytics.SetRouteDestFormFavItemTap
import app.analytics.SetRouteDestFormFavSaveTap
import app.analytics.SetRouteOriginFormFavCancelTap
import app.analytics.SetRouteOriginFormFavIconTap
import app.analytics.SetRouteOriginFormFavItemTap
import app.analytics.SetRouteOriginFormFavSaveTap
import com.dormeria.domain.ride.models.Lounge
import kotlinx.coroutines.flow.collectLatest

class SearchFragment : Fragment() {

    /**
     * These two argument delegates back the lounge and locationName properties below, which the
     * factory sets right after construction.
     */
    private val loungeState = ArgumentProperty<Lounge>()
    private val locationNameState = ArgumentProperty<String>()

    internal var lounge by loungeState
    internal var locationName by locationNameState

    /**
     * Built as DefaultSearchViewModel by SearchViewModelFactory but used only through the
     * SearchViewModel interface; viewModels scopes it to this fragment, so it outlives
     * configuration changes.
     */
    private val viewModel: SearchViewModel by viewModels<DefaultSearchViewModel> { SearchViewModelFactory }

    /**
     * Single entry point for every SearchAction from the Compose content. Selections update the
     * view model, then log a list-item tap. Favorite actions first log an event that depends on
     * lounge. Search, filter and address actions go straight to the view model with no logging.
     */
    private fun dispatch(action: SearchAction) {
        when (action) {
            is SearchAction.OnBackPressed -> navigator.goBack()
            is SearchAction.OnSearchStationClick -> {
                viewModel.onSearchStationSelected(action.station, action.searchType)
                navigateToDestination()
            }
            is SearchAction.OnFixedStationClick -> {
                viewModel.onStationSelected(action.station)
                navigateToDestination()
            }
            is SearchAction.OnPointOfInterestClick -> {
                viewModel.onStationSelected(action.poi)
                navigateToDestination()
            }
            is SearchAction.OnLastRideClick -> {
                viewModel.onStationSelected(action.destination)
                navigateToDestination()
            }
            is SearchAction.OnSearchPlaceClick -> {
                viewModel.onSearchPlaceSelected(action.place, action.searchType)
                navigateToDestination()
            }
            is SearchAction.OnFavoritePlaceClick -> {
                // Logged before selecting, so a favorite tap records this event and then, through
                // navigateToDestination, the list-item tap too.
                AnalyticsFacade.logEvent(
                    when (lounge) {
                        Lounge.Departure -> SetRouteOriginFormFavItemTap
                        Lounge.Arrival -> SetRouteDestFormFavItemTap
                    },
                )
                viewModel.onPlaceSelected(action.placeId)
                navigateToDestination()
            }
            is SearchAction.OnFavIconClick -> {
                AnalyticsFacade.logEvent(
                    when (lounge) {
                        Lounge.Departure -> SetRouteOriginFormFavIconTap
                        Lounge.Arrival -> SetRouteDestFormFavIconTap
                    },
                )
            }
            is SearchAction.OnNoFavIconClick -> {
                AnalyticsFacade.logEvent(
                    when (lounge) {
                        Lounge.Departure -> OriginNoFavIconTap
                        Lounge.Arrival -> DestinationNoFavIconTap
                    },
                )
                viewModel.onFavoriteRemoved(action.placeId)
            }
            is SearchAction.OnFavCancelClick -> {
                AnalyticsFacade.logEvent(
                    when (lounge) {
                        Lounge.Departure -> SetRouteOriginFormFavCancelTap
                        Lounge.Arrival -> SetRouteDestFormFavCancelTap
                    },
                )
            }
            is SearchAction.OnFavSaveClick -> {
                AnalyticsFacade.logEvent(
                    when (lounge) {
                        Lounge.Departure -> SetRouteOriginFormFavSaveTap
                        Lounge.Arrival -> SetRouteDestFormFavSaveTap
                    },
                )
                viewModel.onFavoriteAdded(action.favorite)
            }
            is SearchAction.OnSearch -> viewModel.onPlacesAndStationsSearch(action.query, action.searchType)
            is SearchAction.OnClearSearch -> viewModel.onClearSearch(action.searchType)
            is SearchAction.OnFavoritesFilterClick -> viewModel.onFavoritesFilterClicked(action.isSelected)
            is SearchAction.OnFixedStationsFilterClick -> viewModel.onFixedStationsFilterClicked(action.isSelected)
            is SearchAction.OnLastRidesFilterClick -> viewModel.onLastRidesFilterClicked(action.isSelected)
            is SearchAction.OnPointOfInterestsFilterClick -> viewModel.onPointOfInterestsFilterClicked(action.isSelected)
            SearchAction.OnHomeAddressClick -> viewModel.onHomeAddressClicked()
            SearchAction.OnWorkAddressClick -> viewModel.onWorkAddressClicked()
            // Leaving address edit mode calls onStart on the view model rather than a dedicated
            // exit call.
            SearchAction.OnQuitSetAddressEditModeClick -> viewModel.onStart()
            SearchAction.OnSettingsClick -> viewModel.onSettingsClick()
            SearchAction.OnDismissSettingsDropDownMenuClick -> viewModel.onDismissSettingsDropDownMenuClick()
            SearchAction.OnChangeHomeAddressClick -> viewModel.onChangeHomeAddressClick()
            SearchAction.OnChangeWorkAddressClick -> viewModel.onChangeWorkAddressClick()
            SearchAction.OnClearSavedAddresses -> viewModel.onClearSavedAddressesClick()
        }
    }

    /**
     * Only logs the list-item tap for the current lounge, e.g. OriginFormListItemTap when lounge
     * is Departure; the screen is left later, in bindViewModel, once observeResults emits.
     */
    private fun navigateToDestination() {
        AnalyticsFacade.logEvent(
            when (lounge) {
                Lounge.Departure -> OriginFormListItemTap
                Lounge.Arrival -> DestinationFormListItemTap
            },
        )
    }

    // Hands the chosen location back to the caller as a fragment result and leaves the screen.
    private fun bindViewModel(viewModel: SearchViewModel) {
        // Runs in the view lifecycle scope and only while started, so collection ends with the
        // view; collectLatest cancels handling of an earlier result if a new one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.observeResults
                .collectLatest {
                    // The caller must listen on the key search-fragment-bundle and read the
                    // location under search-fragment-location; the emitted value must be a type a
                    // Bundle can hold.
                    val bundle = bundleOf("search-fragment-location" to it)
                    setFragmentResult("search-fragment-bundle", bundle)
                    navigator.goBack()
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createFragmentComposeView {
        // Navigation state drives SearchContent and is collected only while the lifecycle is at
        // least started.
        val state by viewModel.observeNavigation.collectAsStateWithLifecycle()
        // Remembered so the same lambda instance is passed on every recomposition.
        val onAction = remember { { action: SearchAction -> dispatch(action) } }
        // observeFavorites is handed over as is rather than collected here.
        SearchContent(
            state,
            lounge,
            locationName,
            viewModel.observeFavorites,
            onAction,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any lounge other than Departure logs the destination screen event.
        if (lounge == Lounge.Departure) {
            AnalyticsFacade.logEvent(SetOriginFormScreen)
        } else {
            AnalyticsFacade.logEvent(SetDestinationFormScreen)
        }
        // Started here because it needs viewLifecycleOwner, which exists only once the view does.
        bindViewModel(viewModel)
    }
}
