/*
 * Holds one fixed coordinate, exposed read-only through an internal getter and used as the
 * starting map center.
 */
package app.di

import app.map.Coordinate

private val DEFAULT_LOCATION = Coordinate(
    latitude = 50.117621,
    longitude = 8.671840
)

internal val defaultLocation: Coordinate get() = DEFAULT_LOCATION
