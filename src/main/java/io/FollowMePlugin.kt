/*
 * Reducers for the FollowMe and UnfollowMe actions set or clear the following flag on a loaded
 * ride, and any other state passes through with a null action.
 */
package io

import feature.Feature
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect
import ride.BookingEffect
import ride.RideUpdate

internal class FollowMePlugin : Feature<RideUpdate> {
    // One reducer per change type; states other than a loaded ride are kept as they are, with no action.
    override fun register(knot: CompositeKnot<RideUpdate>) = knot.registerPrime<FollowAction, BookingEffect> {
        changes {
            // When the flag already matches the request, the same state is returned unchanged, so
            // repeated FollowMe or UnfollowMe actions do nothing.
            reduce(FollowAction.FollowMe::class) {
                if (this !is RideUpdate.RideLoaded) Effect.WithAction(this, null)
                else if (!following) copy(following = true).only
                else this.only
            }
            reduce(FollowAction.UnfollowMe::class) {
                if (this !is RideUpdate.RideLoaded) Effect.WithAction(this, null)
                else if (following) copy(following = false).only
                else this.only
            }
        }
    }

    sealed class FollowAction {
        data object FollowMe : FollowAction()
        data object UnfollowMe : FollowAction()
    }
}
