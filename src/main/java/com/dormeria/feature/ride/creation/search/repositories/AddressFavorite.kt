package com.dormeria.feature.ride.creation.search.repositories

/**
 * A place the user marked as favorite, stored by placeId.
 */
data class AddressFavorite(
    val placeId: String,
    val title: String,
    val street: String,
    val city: String,
)
