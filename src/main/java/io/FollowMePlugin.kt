package io

import feature.Feature
import de.halfbit.knot3.CompositeKnot as b_2
import de.halfbit.knot3.Effect as i_2
import ride.BookingEffect
import ride.RideUpdate

internal class FollowMePlugin : Feature<RideUpdate> {
    // One reducer per change type; states other than a loaded ride are kept as they are, with no action.
    override fun register(knot: b_2<RideUpdate>) = knot.registerPrime<FollowAction, BookingEffect> {
        changes {
            reduce(FollowAction.FollowMe::class) {
                if (this !is RideUpdate.RideLoaded) i_2.WithAction(this, null)
                else if (!following) copy(following = true).only
                else this.only
            }
            // Mirrors FollowMe, so repeated unfollows leave the state instance untouched.
            reduce(FollowAction.UnfollowMe::class) {
                if (this !is RideUpdate.RideLoaded) i_2.WithAction(this, null)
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
