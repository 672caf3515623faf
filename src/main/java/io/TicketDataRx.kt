/*
 * Exposes ticket data from ShowTicket events, ignoring every other event, and lets an emitter
 * request a ticket by sending RequestTicket.
 */
package io

import com.dormeria.domain.ride.models.TicketData
import ride.RideEvent
import io.reactivex.rxjava3.core.Observable
import emitter.ActionEmitter

fun Observable<RideEvent>.ticketData(): Observable<TicketData> = ofType(RideEvent.ShowTicket::class.java)
    .map(TicketDataExtractor)

fun ActionEmitter<Any>.acceptDefault() = accept(RequestTicket)

private object TicketDataExtractor : Function1<RideEvent.ShowTicket, TicketData> {
    override fun invoke(event: RideEvent.ShowTicket): TicketData = event.ticketData
}
