/*
 * Turns a stream of ride updates into footer modes. Each loaded ride is classified by two flags,
 * whether it is terminal and whether a ticket is available, and any other kind of update yields
 * Empty.
 */
package io

import ride.RideStatus
import ride.RideUpdate
import app.logging.Logger
import app.logging.Severity
import io.reactivex.rxjava3.core.Observable

fun Observable<RideUpdate>.footerStates(): Observable<RideDetailsMode> {
    // distinctUntilChanged drops consecutive equal modes, so subscribers only see changes of
    // footer mode.
    return map { message ->
        when {
            message is RideUpdate.RideLoaded -> {
                // Terminal means cancelled or dropped off; a ticket is available only for an
                // ongoing ride that has a postal code.
                val done = isTerminal(message)
                val ticket = isTicketAvailable(message)

                when {
                    !done && !ticket -> RideDetailsMode.Details
                    done && !ticket -> RideDetailsMode.DetailsWithDone
                    !done && ticket -> RideDetailsMode.DetailsWithTicket
                    else -> {
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.error(this@footerStates, "No FooterView for given state: $message", null)
                        }
                        RideDetailsMode.Empty
                    }
                }
            }
            else -> RideDetailsMode.Empty
        }
    }.distinctUntilChanged()
}

private fun isTicketAvailable(b: RideUpdate.RideLoaded): Boolean {
    return b.status is RideStatus.Active.Ongoing && b.ride.postalCode != null
}

private fun isTerminal(b: RideUpdate.RideLoaded): Boolean = when (b.status) {
    is RideStatus.Cancelled, is RideStatus.Active.DroppedOff -> true
    else -> false
}
