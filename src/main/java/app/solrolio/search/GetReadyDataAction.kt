package app.solrolio.search

import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses
import search.SearchFilter

/**
 * Loads what the search start screen lists.
 */
interface GetReadyDataAction {
    suspend operator fun invoke(): CreateRideResult

    /**
     * A part that failed to load is left empty and marks the whole result as an error.
     */
    data class CreateRideResult(
        val favorites: List<FavoriteAddress>,
        val rideLocations: List<BookingListChange>,
        val fixedStations: List<EldeZo2>,
        val pointsOfInterest: List<PointOfInterest>,
        val sections: Set<SearchFilter>,
        val savedAddresses: SavedAddresses,
        val failed: Boolean,
    ) {
        fun isError(): Boolean = failed
    }
}
