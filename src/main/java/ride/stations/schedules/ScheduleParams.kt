/*
 * Carries the ride id and schedules URL into the schedules component builder.
 */
package ride.stations.schedules

internal class ScheduleParams(val rideId: String, val schedulesUrl: String)
