/*
 * Enumerates four ride-details modes; nothing in this file attaches behaviour to them.
 */
package io

enum class RideDetailsMode {
    Empty,
    Details,
    DetailsWithDone,
    DetailsWithTicket,
}
