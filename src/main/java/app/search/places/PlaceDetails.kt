/*
 * Maps place details onto a location selection: lat and lng become its coordinate, and the address
 * fields pass straight through.
 */
package app.search.places

import places.PlaceDetails
import location.LocationSource.LocationSelection
import app.map.Coordinate

fun PlaceDetails.toLocation(): LocationSelection =
  LocationSelection(
    coordinate = Coordinate(
      latitude = lat,
      longitude = lng
    ),
    name = name,
    streetName = streetName,
    streetNumber = streetNumber,
    postalCode = postalCode,
    city = city,
    county = county,
    country = country
  )
