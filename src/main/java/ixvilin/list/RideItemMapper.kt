/*
 * Turns ride and series bookings into list rows; ride rows also take a requested charge status.
 */
package ixvilin.list

import app.ride.payment.ChargeStatus

interface RideItemMapper {
    fun mapToRideItem(ride: RideBooking, requestedOverdueState: ChargeStatus): RideListItem.RideItem

    fun mapToEldeZoItem(data: EldeZoBooking): RideListItem.EldeZoItem
}
