package io

/** Asks for the ride's ticket. */
object RequestTicket

/** Closes the screen. */
object CloseEvent

/** Reloads the ride. */
object RefreshRide

/** Asks for the ride's destination. */
object TimeRange

/** The shuttle of the ride was selected. */
data class ShuttleSelected(val id: String) : ride.RideEvent
