/*
 * Describes a ride end either as a bare Point or as a LocationSelection that adds address texts;
 * both expose their coordinate under the name point as well. LocationSelection has two secondary
 * constructors, one taking reverse-geocoded results and one taking places search results. Each
 * maps its inputs onto the same fields and picks its own title: the formatted address for the
 * first, the place name for the second.
 */
package location

import app.map.Coordinate
import java.io.Serializable

/**
 * Where a ride starts or ends: a bare map point, or a place with its address.
 */
sealed class LocationSource : Serializable {
    abstract val coordinate: Coordinate

    /**
     * point only reads coordinate, so both names always give the same value.
     */
    val point: Coordinate get() = coordinate

    data class Point(override val coordinate: Coordinate) : LocationSource()

    /**
     * Every text field defaults to empty or null, so a selection can be made from a coordinate
     * alone. The search constructor joins the non-null street name and number with a space: Main
     * and 5 give "Main 5", null and 5 give "5", and both null give an empty address.
     */
    data class LocationSelection(
        override val coordinate: Coordinate,
        val address: String = "",
        val title: String = "",
        val subtitle: String = "",
        val country: String? = null,
        val city: String? = null,
        val postalCode: String? = null,
        val street: String? = null,
        val streetNumber: String? = null,
        val name: String? = null,
        val area: String? = null,
        val county: String? = null,
        val selectedBookingListPlace: String? = null,
    ) : LocationSource() {
        /** A place found by reverse geocoding a map point; its address is also its title. */
        constructor(
            point: Coordinate,
            formattedAddress: String,
            addressLine: String?,
            postalCode: String?,
            city: String?,
            area: String?,
            country: String?,
        ) : this(
            coordinate = point,
            address = formattedAddress,
            title = formattedAddress,
            street = addressLine,
            postalCode = postalCode,
            city = city,
            area = area,
            country = country,
        )

        /** A place from the places search; its name is also its title. */
        constructor(
            coordinate: Coordinate,
            name: String?,
            streetName: String?,
            streetNumber: String?,
            postalCode: String?,
            city: String?,
            county: String?,
            country: String?,
        ) : this(
            coordinate = coordinate,
            address = listOfNotNull(streetName, streetNumber).joinToString(" "),
            title = name.orEmpty(),
            country = country,
            city = city,
            postalCode = postalCode,
            street = streetName,
            streetNumber = streetNumber,
            name = name,
            county = county,
        )

        /**
         * These read-only aliases mirror postalCode and street and hold no data of their own.
         */
        val zip: String? get() = postalCode
        val streetName: String? get() = street
    }
}
