/*
 * Models saved home and work addresses as two nullable entries. Each entry is either a place known
 * by id or a station with a full location. A station location can be built straight from a
 * LocationSource selection and exposes its position as a Coordinate.
 */
package com.dormeria.feature.ride.creation.search.repositories

import app.map.Coordinate
import location.LocationSource

/**
 * The user's home and work address; null when not set.
 */
data class SavedAddresses(
    val home: SavedAddress? = null,
    val work: SavedAddress? = null,
) {
    /**
     * True when home or work is set, and false only when both are null, as in the default value.
     */
    val canUseSaved: Boolean get() = home != null || work != null

    sealed class SavedAddress {
        abstract val title: String

        /**
         * Another getter for title, so name and title always return the same string.
         */
        val name: String get() = title

        data class Place(
            override val title: String,
            val placeId: String,
        ) : SavedAddress()

        data class Station(
            override val title: String,
            val location: Location,
        ) : SavedAddress() {
            data class Location(
                val id: String?,
                val latitude: Double,
                val longitude: Double,
                val address: String,
                val title: String,
                val subtitle: String,
                val country: String?,
                val city: String?,
                val postalCode: String?,
                val street: String?,
            ) {
                /**
                 * Copies each field from the selection. id takes selectedBookingListPlace, and the
                 * coordinate is split into latitude and longitude.
                 */
                constructor(selection: LocationSource.LocationSelection) : this(
                    id = selection.selectedBookingListPlace,
                    latitude = selection.coordinate.latitude,
                    longitude = selection.coordinate.longitude,
                    address = selection.address,
                    title = selection.title,
                    subtitle = selection.subtitle,
                    country = selection.country,
                    city = selection.city,
                    postalCode = selection.postalCode,
                    street = selection.street,
                )

                /**
                 * Builds a new Coordinate on every access from the stored latitude and longitude.
                 */
                val coordinate: Coordinate get() = Coordinate(latitude, longitude)
            }
        }
    }
}
