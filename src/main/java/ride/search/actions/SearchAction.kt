/*
 * Defines the closed set of user events a place-search screen can emit, as a sealed interface so a
 * when over it can be checked for exhaustiveness. Events without data are data object singletons,
 * while events with data are data classes, so two instances with equal fields compare equal. Each
 * search-related event also carries a SearchType beside its payload.
 */
package ride.search.actions

import location.LocationSource
import app.place.SearchState.Results.SearchType
import app.place.Place as Place2
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite

sealed interface SearchAction {
    data object OnHomeAddressClick : SearchAction
    data object OnWorkAddressClick : SearchAction
    data object OnChangeHomeAddressClick : SearchAction
    data object OnChangeWorkAddressClick : SearchAction
    data object OnSettingsClick : SearchAction
    data object OnDismissSettingsDropDownMenuClick : SearchAction
    data object OnClearSavedAddresses : SearchAction
    data object OnBackPressed : SearchAction
    data object OnFavIconClick : SearchAction

    /**
     * Unlike OnFavIconClick, which carries nothing, this event carries the place id.
     */
    data class OnNoFavIconClick(
        val placeId: String
    ) : SearchAction

    data class OnFixedStationClick(
        val station: LocationSource.LocationSelection
    ) : SearchAction

    data class OnLastRideClick(
        val destination: LocationSource.LocationSelection
    ) : SearchAction

    data class OnPointOfInterestClick(
        val poi: LocationSource.LocationSelection
    ) : SearchAction

    data class OnClearSearch(
        val searchType: SearchType
    ) : SearchAction

    /**
     * The query is kept exactly as given: no trimming or emptiness check happens here, so an empty
     * string still makes a valid event.
     */
    data class OnSearch(
        val query: String,
        val searchType: SearchType
    ) : SearchAction

    data class OnSearchPlaceClick(
        val place: Place2,
        val searchType: SearchType
    ) : SearchAction

    data class OnSearchStationClick(
        val station: LocationSource.LocationSelection,
        val searchType: SearchType
    ) : SearchAction

    data object OnQuitSetAddressEditModeClick : SearchAction

    data class OnFavSaveClick(
        val favorite: AddressFavorite
    ) : SearchAction

    data object OnFavCancelClick : SearchAction

    data class OnFavoritePlaceClick(
        val placeId: String
    ) : SearchAction

    /**
     * Like the three filter events after it, this carries an isSelected Boolean rather than being
     * a bare data object.
     */
    data class OnFavoritesFilterClick(
        val isSelected: Boolean
    ) : SearchAction

    data class OnFixedStationsFilterClick(
        val isSelected: Boolean
    ) : SearchAction

    data class OnLastRidesFilterClick(
        val isSelected: Boolean
    ) : SearchAction

    data class OnPointOfInterestsFilterClick(
        val isSelected: Boolean
    ) : SearchAction
}
