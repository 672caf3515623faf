/*
 * Defines the state types the search view model exposes. Content keeps each start-screen list in
 * its own typed field, with Section entries carrying a filter type and a selection flag; Results
 * holds a query's places and fixed routes together with its SearchType.
 */
package app.place

import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses
import location.LocationSource.LocationSelection
import search.SearchFilter

/**
 * What the search screen shows: loading, the start content, or the results of a query.
 */
sealed interface SearchState {
    data object Loading : SearchState

    /**
     * The start screen: favorites, last rides, fixed stations and points of interest, each in its
     * own section, and the saved home and work addresses.
     */
    data class Content(
        val items: List<Item.Address>,
        val bookingListItems: List<Item.RideLocation>,
        val fixedStations: List<Item.Station>,
        val pointOfInterests: List<Item.PointOfInterest>,
        val sections: Set<Section>,
        val savedAddresses: SavedAddresses,
        val isLoading: Boolean,
        val settingsDropdownVisible: Boolean = false,
    ) : SearchState {
        /**
         * Each subclass fixes its SearchFilter.Type in the superclass constructor call, so only
         * isSelected varies between two sections of the same class.
         */
        sealed class Section(val type: SearchFilter.Type) {
            abstract val isSelected: Boolean

            data class LastRides(override val isSelected: Boolean) : Section(SearchFilter.Type.LastRides)
            data class Favorites(override val isSelected: Boolean) : Section(SearchFilter.Type.Favorites)
            data class FixedStations(override val isSelected: Boolean) : Section(SearchFilter.Type.FixedStations)
            data class PointOfInterests(override val isSelected: Boolean) : Section(SearchFilter.Type.PointOfInterests)
        }

        /**
         * Address items carry a placeId to resolve later, while Station, PointOfInterest and
         * RideLocation carry a LocationSelection directly.
         */
        sealed interface Item {
            data class Address(val placeId: String, val title: String, val subtitle: String) : Item
            data class Station(val address: String, val title: String, val location: LocationSelection) : Item
            data class PointOfInterest(val address: String, val title: String, val location: LocationSelection) : Item
            data class RideLocation(val address: String, val title: String, val location: LocationSelection) : Item
        }
    }

    data class Results(
        val places: List<Place>,
        val fixedRoutes: List<Station>,
        val searchType: SearchType,
    ) : SearchState {
        /**
         * stations is another name for places, not a second list, and copy(stations) likewise
         * replaces places while keeping fixedRoutes and searchType.
         */
        val stations: List<Place> get() = places

        fun copy(stations: List<Place>): Results = copy(places = stations)

        enum class SearchType {
            General,
            Home,
            Work,
        }
    }
}
