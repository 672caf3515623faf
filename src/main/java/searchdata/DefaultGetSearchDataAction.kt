/*
 * Answers a search query by starting both lookups at once inside coroutineScope, then reading the
 * favorites list and merging all three into one SearchResponse.Result.
 */
package searchdata

import app.search.places.FavoritesProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import placesearch.SearchResponse
import search.QueriedPlacesAction
import search.QueriedStationsAction

/**
 * Runs the places and the stations query side by side; places that are favorites are marked.
 */
internal class DefaultGetSearchDataAction(
    private val queriedPlacesAction: QueriedPlacesAction,
    private val queriedStationsAction: QueriedStationsAction,
    private val favoritesProvider: FavoritesProvider,
) : GetSearchDataAction {

    override suspend fun invoke(query: String): SearchResponse.Result = coroutineScope {
        val places = async { queriedPlacesAction(query) }
        val stations = async { queriedStationsAction(query) }
        // If either lookup throws, coroutineScope cancels the other and rethrows. Lookups that
        // return an error result instead go on to the merge.
        val placesResult = places.await()
        val stationsResult = stations.await()
        // Favorites are read only after both lookups finish. Their ids go into a set for quick
        // membership checks.
        val favoriteIds = favoritesProvider.invoke().map { it.placeId }.toSet()

        // A failed lookup keeps the other's data. For example, places Success with 3 items and
        // stations ConnectionError give 3 places, no routes and failed = true.
        SearchResponse.Result(
            places = (placesResult as? QueriedPlacesAction.Result.Success)?.places.orEmpty()
                .map { it.copy(isFavorite = it.placeId in favoriteIds) },
            routes = (stationsResult as? QueriedStationsAction.Result.Success)?.stations.orEmpty(),
            failed = placesResult !is QueriedPlacesAction.Result.Success ||
                stationsResult !is QueriedStationsAction.Result.Success,
        )
    }
}
