/*
 * Wraps the charge status that a ride list filter selects.
 */
package ixvilin.list

import app.ride.payment.ChargeStatus

internal class RideFilter(val rideFilterType: ChargeStatus)
