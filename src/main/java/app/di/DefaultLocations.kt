package app.di

import app.map.Coordinate

private val DEFAULT_LOCATION = Coordinate(
    lat = 50.117621,
    lon = 8.671840
)

/**
 * Center of the initial map viewport before any user location exists.
 */
internal val defaultLocation: Coordinate get() = DEFAULT_LOCATION
