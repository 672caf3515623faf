/*
 * Wraps the ride id so it can be passed to the injector.
 */
package ride.cancel

class RideIdHolder(val rideId: String)
