package searchdata

import placesearch.SearchResponse

/**
 * Searches places and stations for a query.
 */
interface GetSearchDataAction {
    suspend operator fun invoke(query: String): SearchResponse.Result
}
