package search

import placesearch.FixedRoute

/**
 * Looks up the selected product's stations matching a typed query.
 */
interface QueriedStationsAction {
    suspend operator fun invoke(text: String): Result

    sealed interface Result {
        data class Success(val stations: List<FixedRoute>) : Result
        data object ConnectionError : Result
        data object Error : Result
    }
}
