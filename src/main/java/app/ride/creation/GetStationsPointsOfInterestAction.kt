/*
 * Declares a suspending action that returns station points of interest as places.
 */
package app.ride.creation

import place.Place2

interface GetStationsPointsOfInterestAction {
    suspend operator fun invoke(): List<Place2>
}
