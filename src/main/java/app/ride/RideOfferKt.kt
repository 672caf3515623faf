/*
 * Derives a total hop duration and a comma-joined list of hop names.
 */
package app.ride

val RideOffer.totalDuration: Int
    get() = hops.sumBy { hop -> hop.duration }

val RideOffer.transportNames: String
    get() = hops.map { hop -> hop.transportName }.joinToString(postfix = ",")
