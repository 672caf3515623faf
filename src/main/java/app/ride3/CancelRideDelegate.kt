package app.ride3

/**
 * Marks the delegate that cancels a ride in creation; cancelling runs through the knot's actions.
 */
internal interface CancelRideDelegate
