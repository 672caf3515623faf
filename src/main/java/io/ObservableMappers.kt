/*
 * Adapts ride event streams and booking consumers. mapLocations keeps only RideInquiryMapper
 * events and maps each one to its pair of locations. filterTransit turns each timed
 * NavigateToStationDetailsSignal into a station, a title text and a flag, and drops every other
 * event. The four emit functions each push one fixed booking effect into the consumer.
 */
package io

import com.dormeria.domain.ride.models.Station
import com.dormeria.lib.api.models.ApiLocation
import io.reactivex.rxjava3.core.Observable
import app.rx.ObservableUtils
import ride.RideEvent
import text.TextRef
import app.di3.TimedValue
import io.reactivex.rxjava3.functions.Consumer

fun Observable<RideEvent>.mapLocations(): Observable<Pair<ApiLocation, ApiLocation>> {
    val events = this

    return events
        .ofType(RideInquiryMapper::class.java)
        .map { it.locations() }
}

internal fun Observable<TimedValue<RideEvent>>.filterTransit(): Observable<Triple<Station, TextRef, Boolean>> {
    val events = this

    return ObservableUtils.mapNotNull(events) {
        when (val event = it.value) {
            is NavigateToStationDetailsSignal -> {
                val station = event.station
                val title = event.titleRes
                val withTicket = event.checkSchedulers
                // The flag holds only when checkSchedulers is set and isStationRecent accepts the
                // schedule URL, the stream's current time and the event time. When checkSchedulers
                // is false, && skips that call.
                Triple(
                    station,
                    TextRef.ofResId(title),
                    withTicket && isStationRecent(station.publicTransportScheduleUrl, it.now, event.time),
                )
            }
            else -> null
        }
    }
}

fun Consumer<Any>.emitFirst() {
    accept(BookingContract.BookingEffect.CreateBookingEffect)
}

fun Consumer<Any>.emitSecond() {
    accept(BookingContract.BookingEffect.Second)
}

fun Consumer<Any>.emitThird() {
    accept(BookingContract.BookingEffect.Third)
}

fun Consumer<Any>.emitFourth() {
    accept(BookingContract.BookingEffect.Fourth)
}
