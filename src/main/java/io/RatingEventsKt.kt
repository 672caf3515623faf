package io

import ride.RideEvent

/**
 * Maps events selected by e0 for HideRating to Unit.
 */
internal fun px.o_2<RideEvent>.toUnitStream(): px.o_2<Unit> {
    return e0(RideEvent.HideRating::class.java).Y { }
}
