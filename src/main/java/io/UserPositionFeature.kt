/*
 * Feeds the user's current location into ride state. Each location from the provider becomes a
 * UserPositionChange event, and the reducer writes that position into the details of whichever
 * state variant is current, keeping the variant itself.
 */
package io

import com.google.android.gms.maps.model.LatLng
import feature.Feature
import io.UserLocationProvider
import ride.BookingEffect as RideAction
import ride.RideUpdate
import de.halfbit.knot3.CompositeKnot

class UserPositionFeature(private val userLocationProvider: UserLocationProvider) : Feature<RideUpdate> {

    override fun register(knot: CompositeKnot<RideUpdate>) {
        knot.registerPrime<UserPositionChange, RideAction> {
            changes {
                reduce<UserPositionChange> { change ->
                    val newState = when (this) {
                        is RideUpdate.Loading -> this.copy(details = details.copy(userPosition = change.userPosition))
                        is RideUpdate.RideLoaded -> this.copy(details = details.copy(userPosition = change.userPosition))
                    }
                    // Returns the updated state with no accompanying action.
                    newState.only
                }
            }
            events {
                // Every location the provider emits becomes one position change.
                source { userLocationProvider.currentLocation().map { UserPositionChange(it) }.toObservable() }
            }
        }
    }

    data class UserPositionChange(
        val userPosition: LatLng
    )
}
