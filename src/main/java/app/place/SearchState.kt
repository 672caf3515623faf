package app.place

/**
 * What the search screen shows: loading, or the results of a query.
 */
sealed interface SearchState {
    data object Loading : SearchState

    data class Results(
        val places: List<Place>,
        val fixedRoutes: List<Station>,
        val searchType: SearchType,
    ) : SearchState {
        val stations: List<Place> get() = places

        fun copy(stations: List<Place>): Results = copy(places = stations)

        enum class SearchType {
            General,
            Home,
            Work,
        }
    }
}
