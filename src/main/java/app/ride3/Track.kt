/*
 * Holds a coloured segment between two coordinates, with a flag that marks it as walking.
 */
package app.ride3

import app.map.Coordinate

data class Track(
    val start: Coordinate,
    val end: Coordinate,
    val isWalkingTrack: Boolean,
    val color: Int,
) {
}
