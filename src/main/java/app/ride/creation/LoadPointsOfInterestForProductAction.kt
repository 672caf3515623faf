/*
 * A suspending action that returns a list of points of interest.
 */
package app.ride.creation

import place.Place2 as PointOfInterest

interface LoadPointsOfInterestForProductAction {
    suspend operator fun invoke(): List<PointOfInterest>
}
