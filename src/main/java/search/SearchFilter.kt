package search

/**
 * A section of the search screen and whether the user has it switched on.
 */
data class SearchFilter(
    val type: Type,
    val isSelected: Boolean,
) {
    enum class Type {
        LastRides,
        Favorites,
        FixedStations,
        PointOfInterests,
    }
}
