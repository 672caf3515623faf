/*
 * Maps each ride-bound event to Unit, dropping its contents.
 */
package io

import ride.RideEvent

internal object BoundEventConsumer : (RideEvent.RideBoundEvent) -> Unit {
    override fun invoke(msg: RideEvent.RideBoundEvent) = Unit
}
