package app.ride.creation

import places.PointOfInterest

/**
 * Returns points of interest for the selected product and takes no arguments.
 */
interface LoadPointsOfInterestForProductAction {
    suspend operator fun invoke(): List<PointOfInterest>
}
