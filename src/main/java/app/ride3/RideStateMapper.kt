/*
 * Derives the booking time, a location, a confirmation flag and a booking selection from each
 * variant of a BookingState. Each public function hands off to a private resolver that uses an
 * exhaustive when over the variants, so adding a variant forces each resolver to handle it. Values
 * held in a Setting count only when they are Setting.Confirmed. Later variants hold plain values
 * or take them from their options or booking data.
 */
package app.ride3

import location.LocationSource
import location.LocationSource.LocationSelection
import app.ride.BookingState
import app.ride.creation.RideInquiryService
import app.ride.state.dropoffLocationFromSolution
import app.ride.state.getBookingTime
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting

/**
 * Reads booking time, location, confirmation state and booking selection from a [BookingState].
 */
object RideStateMapper {

    /**
     * Time and PrebookingTime compare booking time, origin and destination. Origin compares origin
     * and destination. Destination compares only destination. Options, Offers and Booking fall
     * back to plain equality.
     */
    fun isSameState(state: BookingState, other: BookingState): Boolean =
        compareStates(state, other)

    fun getBookingTime(state: BookingState): BookingTime? =
        resolveBookingTime(state)

    fun getLocation(state: BookingState): LocationSource? =
        resolveLocation(state)

    fun isConfirmed(state: BookingState): Boolean =
        hasConfirmedSetting(state)

    fun toRideBookingInfo(state: BookingState): RideInquiryService.BookingSelection? =
        toBookingDetails(state)

    private fun compareStates(state: BookingState, other: BookingState): Boolean =
        when (state) {
            is BookingState.Time -> matchesState(
                state,
                other,
                BookingState.Time::bookingTime,
                BookingState.Time::origin,
                BookingState.Time::destination,
            )
            is BookingState.PrebookingTime -> matchesState(
                state,
                other,
                BookingState.PrebookingTime::bookingTime,
                BookingState.PrebookingTime::origin,
                BookingState.PrebookingTime::destination,
            )
            is BookingState.Origin -> matchesState(
                state,
                other,
                BookingState.Origin::origin,
                BookingState.Origin::destination,
            )
            is BookingState.Destination -> matchesState(
                state,
                other,
                BookingState.Destination::destination,
            )
            is BookingState.Options -> state == other
            is BookingState.Offers -> state == other
            is BookingState.Booking -> state == other
        }

    // Same instance, or same state type with equal values for all given properties.
    private inline fun <reified S : BookingState> matchesState(
        state: S,
        other: BookingState,
        vararg properties: S.() -> Any?,
    ): Boolean {
        // Identity match returns early without reading any property.
        if (state === other) return true

        // Because S is reified, this runtime check keeps states of different variants from
        // matching, so a Time compared with an Origin gives false. With no properties given, all()
        // on an empty array gives true for any two states of the same variant.
        if (other is S) {
            return properties.all { property ->
                property(state) == property(other)
            }
        }

        return false
    }

    /**
     * Gives the value only for a Confirmed setting; a null receiver or any other Setting kind
     * gives null.
     */
    private fun <T> Setting<T>?.getConfirmedValue(): T? =
        (this as? Setting.Confirmed)?.value

    /**
     * Also gives null when the confirmed value is a LocationSource that is not a
     * LocationSelection.
     */
    private fun Setting<LocationSource>.getConfirmedLocation(): LocationSource.LocationSelection? =
        getConfirmedValue() as? LocationSource.LocationSelection

    /**
     * Time and PrebookingTime still hold the time as a Setting, so an unconfirmed time gives null;
     * Origin, Destination and Options hold it directly, and Offers and Booking use the
     * getBookingTime extension.
     */
    private fun resolveBookingTime(state: BookingState): BookingTime? =
        when (state) {
            is BookingState.Time -> state.bookingTime.getConfirmedValue()
            is BookingState.PrebookingTime -> state.bookingTime.getConfirmedValue()
            is BookingState.Origin -> state.bookingTime
            is BookingState.Destination -> state.bookingTime
            is BookingState.Options -> state.bookingTime
            is BookingState.Offers,
            is BookingState.Booking,
            -> state.getBookingTime()
        }

    /**
     * Gives the destination for each variant, never the origin; Booking reads the drop-off
     * location for its bookingData.solutionId.
     */
    private fun resolveLocation(state: BookingState): LocationSource? =
        when (state) {
            is BookingState.Time -> state.destination.getConfirmedValue()
            is BookingState.PrebookingTime -> state.destination.getConfirmedValue()
            is BookingState.Origin -> state.destination.getConfirmedValue()
            is BookingState.Destination -> state.destination.getConfirmedValue()
            is BookingState.Options -> state.destination
            is BookingState.Offers -> state.optionsData.destination
            is BookingState.Booking -> state.dropoffLocationFromSolution(state.bookingData.solutionId)
        }

    /**
     * True only when the setting edited by the first four variants is Confirmed: the time for Time
     * and PrebookingTime, origin for Origin, destination for Destination.
     */
    private fun hasConfirmedSetting(state: BookingState): Boolean =
        when (state) {
            is BookingState.Time -> state.bookingTime is Setting.Confirmed
            is BookingState.PrebookingTime -> state.bookingTime is Setting.Confirmed
            is BookingState.Origin -> state.origin is Setting.Confirmed
            is BookingState.Destination -> state.destination is Setting.Confirmed
            is BookingState.Options,
            is BookingState.Offers,
            is BookingState.Booking,
            -> false
        }

    private fun toBookingDetails(state: BookingState): RideInquiryService.BookingSelection? {
        // The Triple holds time, origin and destination, and each may be null.
        val (time, origin, destination) = when (state) {
            is BookingState.Time -> Triple<BookingTime?, LocationSelection?, LocationSelection?>(
                second = null,
                third = null,
                first = state.bookingTime.getConfirmedValue(),
            )
            is BookingState.PrebookingTime -> Triple<BookingTime?, LocationSelection?, LocationSelection?>(
                second = null,
                third = null,
                first = state.bookingTime.getConfirmedValue(),
            )
            is BookingState.Origin -> {
                // If the origin is not a confirmed LocationSelection, all three become null, so
                // the result is null even when a booking time is set.
                val originLocation = state.origin.getConfirmedLocation()
                originLocation?.let { Triple<BookingTime?, LocationSelection?, LocationSelection?>(first = state.bookingTime, second = it, third = null) }
                    ?: Triple(null, null, null)
            }
            is BookingState.Destination -> {
                val destinationLocation = state.destination.getConfirmedLocation()
                if (destinationLocation != null) {
                    // The origin is taken as stored on the state. Only the destination has to be
                    // confirmed here.
                    Triple(state.bookingTime, state.origin, destinationLocation)
                } else {
                    Triple(null, null, null)
                }
            }
            is BookingState.Options,
            is BookingState.Offers,
            is BookingState.Booking,
            -> Triple(null, null, null)
        }

        // Picks the fullest selection the values allow. For example, a time and an origin with a
        // null destination give Origin(time, origin). A null time gives null whatever the
        // locations are.
        return when {
            time != null && origin != null && destination != null ->
                RideInquiryService.BookingSelection.Destination(time, origin, destination)
            time != null && origin != null ->
                RideInquiryService.BookingSelection.Origin(time, origin)
            time != null -> RideInquiryService.BookingSelection.Time(time)
            else -> null
        }
    }
}
