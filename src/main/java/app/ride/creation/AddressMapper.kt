/*
 * Converts a platform geocoder address and the chosen coordinate into a location selection; the
 * public entry point only delegates to a private builder.
 */
package app.ride.creation

import address.AddressFormatter
import android.location.Address
import app.map.Coordinate
import location.LocationSource.LocationSelection

internal fun toLocation(
    address: Address,
    point: Coordinate,
    addressFormatter: AddressFormatter,
): LocationSelection = buildLocation(address, point, addressFormatter)

private fun buildLocation(address: Address, point: Coordinate, addressFormatter: AddressFormatter): LocationSelection =
    LocationSelection(
        point = point,
        formattedAddress = addressFormatter.formatPlatformAddress(address),
        addressLine = address.getAddressLine(0),
        postalCode = address.postalCode,
        city = address.locality,
        area = address.adminArea,
        country = address.countryName,
    )
