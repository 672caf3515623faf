package app.solrolio.search

/**
 * A favorite place as the start screen lists it.
 */
data class FavoriteAddress(
    val placeId: String,
    val name: String,
    val street: String,
    val city: String,
)
