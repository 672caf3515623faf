/*
 * Represents a latitude/longitude box by its componentwise minimum and maximum corners. Both
 * public constructors run through the Iterable one, and equality and hashing use only those two
 * corners.
 */
package app.map

class BoundingBox private constructor(val min: Coordinate, val max: Coordinate) {
    constructor(southWest: Coordinate, northEast: Coordinate, vararg points: Coordinate) : this(listOf(southWest, northEast) + points.asList())

    val southWest: Coordinate get() = min
    val northEast: Coordinate get() = max

    /**
     * The points (1,5) and (3,2) give min (1,2) and max (3,5), so the corners need not be input
     * points. An empty iterable fails in the corner helpers before require runs.
     */
    constructor(points: Iterable<Coordinate>) : this(points.minPoint(), points.maxPoint()) {
        val count = points.count()
        require(count >= 2) { "Cannot create a bounding box out of only $count points" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BoundingBox

        if (min != other.min) return false
        if (max != other.max) return false

        return true
    }

    override fun hashCode(): Int {
        var result = min.hashCode()
        result = 31 * result + max.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoundingBox(min=$min, max=$max)"
    }
}
