/*
 * Exposes the ride id, the mode and the screen model held by one built graph.
 */
package app.di3

import ride.RideLifecycle

internal interface RideSession {
    val rideId: String
    val rideMode: RideLifecycle
    val screenModel: RideScreenModel
}
