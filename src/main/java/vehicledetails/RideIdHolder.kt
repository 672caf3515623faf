/*
 * Wraps a ride id so Dagger can bind it as an instance.
 */
package vehicledetails

class RideIdHolder(val rideId: String)
