/*
 * Represents the user's position as present with a point, located but absent, or permission
 * denied.
 */
package app.ride

import app.map.Coordinate

sealed interface UserLocation {

    val point: Coordinate?

    sealed interface Located : UserLocation

    data class Present(override val point: Coordinate) : Located

    data object Absent : Located {
        /**
         * Typing the point as Nothing? means these objects can only expose null.
         */
        override val point: Nothing? = null
    }

    data object PermissionDenied : UserLocation {
        override val point: Nothing? = null
    }
}
