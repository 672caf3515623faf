package placesearch

/**
 * A Places prediction as the search results list it.
 */
data class PlaceResponse(
    val placeId: String,
    val title: String,
    val subtitle: String,
    val isFavorite: Boolean,
)
