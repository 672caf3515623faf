package search

import placesearch.PlaceResponse

/**
 * Looks up Places predictions for a typed query.
 */
interface QueriedPlacesAction {
    suspend operator fun invoke(text: String): Result

    sealed interface Result {
        data class Success(val places: List<PlaceResponse>) : Result
        data object ConnectionError : Result
        data object Error : Result
    }
}
