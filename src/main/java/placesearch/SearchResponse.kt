package placesearch

sealed interface SearchResponse {
    /**
     * Places and stations found for one query; a part that failed is left empty and marks the
     * result as an error.
     */
    data class Result(
        val places: List<PlaceResponse>,
        val routes: List<FixedRoute>,
        val failed: Boolean,
    ) : SearchResponse {
        fun isError(): Boolean = failed
    }
}
