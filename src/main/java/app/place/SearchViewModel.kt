package app.place

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import location.LocationSource
import text.TextRef

/**
 * Selection, submission, search and item-click calls each take their own
 * SearchState.Results.SearchType, so callers must pass it on every such call.
 */
interface SearchViewModel {

    val observeResults: Flow<LocationSource.LocationSelection>

    fun onChangeHomeAddressClick()

    fun onFixedStationsFilterClicked(draggerVisible: Boolean)

    fun onFavoriteAdded(favorite: AddressFavorite)

    fun onSearchStationSelected(
        station: LocationSource.LocationSelection,
        searchType: SearchState.Results.SearchType
    )

    fun onSearchPlaceSelected(
        place: Place,
        searchType: SearchState.Results.SearchType
    )

    val observeFavorites: Flow<TextRef>

    fun onWorkAddressClicked()

    fun onFavoriteRemoved(placeId: String)

    fun onHomeAddressClicked()

    fun onStationSelected(station: LocationSource.LocationSelection)

    fun onStart()

    fun onChangeWorkAddressClick()

    fun onSettingsClick()

    /**
     * Navigation is emitted as SearchState, the same type whose nested SearchType the selection
     * methods take.
     */
    val observeNavigation: StateFlow<SearchState>

    fun onPointOfInterestsFilterClicked(mapVisible: Boolean)

    fun onFavoritesFilterClicked(saveEnabled: Boolean)

    fun onPlaceSelected(placeId: String)

    fun onLastRidesFilterClicked(enabled: Boolean)

    fun onDismissSettingsDropDownMenuClick()

    fun onPlacesAndStationsSearch(
        query: String,
        searchType: SearchState.Results.SearchType
    )

    fun onClearSavedAddressesClick()

    fun onClearSearch(
        searchType: SearchState.Results.SearchType
    )
}
