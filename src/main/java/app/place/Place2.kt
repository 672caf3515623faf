/*
 * Immutable value holding a place's identifier, display texts and favorite flag.
 */
package app.place

data class Place(
    val placeId: String,
    val title: String,
    val subtitle: String,
    val isFavorite: Boolean,
)
