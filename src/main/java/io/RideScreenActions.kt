package io

/** Asks for the ride's ticket. */
object RequestTicket

/** Closes the screen. */
object CloseEvent

/** Reloads the ride. */
object RefreshRide
