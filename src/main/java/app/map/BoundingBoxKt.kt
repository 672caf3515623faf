/*
 * Finds the corner points of a set of coordinates. The public functions delegate to private
 * helpers that take the smallest or largest latitude and longitude independently of each other.
 */
package app.map

fun Iterable<Coordinate>.minPoint(): Coordinate {
    return this.minCorner()
}

fun Iterable<Coordinate>.maxPoint(): Coordinate {
    return this.maxCorner()
}

private fun Iterable<Coordinate>.minCorner(): Coordinate {
    // minOrNull returns null on an empty iterable, so the !! throws there.
    val minLat = this.map { it.latitude }.minOrNull()!!
    val minLng = this.map { it.longitude }.minOrNull()!!

    return Coordinate(minLat, minLng)
}

private fun Iterable<Coordinate>.maxCorner(): Coordinate {
    val minLat = this.map { it.latitude }.maxOrNull()!!
    val minLng = this.map { it.longitude }.maxOrNull()!!

    return Coordinate(minLat, minLng)
}
