/*
 * Gathers everything the search start screen lists in one suspend call. The three remote lookups
 * run concurrently inside a coroutineScope, so an exception thrown by one cancels the others and
 * reaches the caller. Favorites, filter types and saved addresses are read afterwards without
 * suspending. A lookup that returns anything but Success contributes an empty list and sets
 * failed, so the screen still gets the parts that loaded.
 */
package app.solrolio.search

import app.search.mapping.toFavoriteAddress
import app.search.places.FavoritesProvider
import com.dormeria.feature.ride.creation.search.repositories.SavedAddressesRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ride.search.store.SearchFilterTypesRepository
import search.SearchFilter

/**
 * Loads last rides, fixed stations and points of interest side by side, and adds the stored
 * favorites, filter sections and saved addresses.
 */
class DefaultGetReadyDataAction(
    private val getLastRidesAction: GetLastRidesAction,
    private val getProductFixedStationsAction: GetProductFixedStationsAction,
    private val getProductPointOfInterestsAction: GetProductPointOfInterestsAction,
    private val favoritesProvider: FavoritesProvider,
    private val searchFilterTypesRepository: SearchFilterTypesRepository,
    private val savedAddressesRepository: SavedAddressesRepository,
) : GetReadyDataAction {

    /**
     * All three async blocks start before the first await, so awaiting them in sequence does not
     * serialize the calls.
     */
    override suspend fun invoke(): GetReadyDataAction.CreateRideResult = coroutineScope {
        val lastRides = async { getLastRidesAction() }
        val fixedStations = async { getProductFixedStationsAction() }
        val pointOfInterests = async { getProductPointOfInterestsAction() }
        val lastRidesResult = lastRides.await()
        val fixedStationsResult = fixedStations.await()
        val pointOfInterestsResult = pointOfInterests.await()
        val filterTypes = searchFilterTypesRepository.filterTypes

        // Every filter type is listed once and marked enabled only if the repository holds it.
        // With types A and B and stored {B}, sections is {A off, B on}. If rides succeed and
        // stations return Error, stations are empty and failed is true.
        GetReadyDataAction.CreateRideResult(
            favorites = favoritesProvider.invoke().map { it.toFavoriteAddress() },
            rideLocations = (lastRidesResult as? GetLastRidesAction.Result.Success)?.rides.orEmpty(),
            fixedStations = (fixedStationsResult as? GetProductFixedStationsAction.Result.Success)?.stations.orEmpty(),
            pointsOfInterest = (pointOfInterestsResult as? GetProductPointOfInterestsAction.Result.Success)
                ?.pointOfInterests.orEmpty(),
            sections = SearchFilter.Type.entries.map { SearchFilter(it, it in filterTypes) }.toSet(),
            savedAddresses = savedAddressesRepository.savedAddresses,
            failed = lastRidesResult !is GetLastRidesAction.Result.Success ||
                fixedStationsResult !is GetProductFixedStationsAction.Result.Success ||
                pointOfInterestsResult !is GetProductPointOfInterestsAction.Result.Success,
        )
    }
}
