/*
 * A BookingListLoadState case that carries one ride's id.
 */
package ixvilin.list

data class Tomorrow(val rideId: String) : BookingListLoadState()
