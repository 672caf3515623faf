/*
 * Turns timed ride updates into itinerary rows for pickup, dropoff and the current station, each
 * with a place name, formatted times and optionally walking minutes or transport icons. Each
 * observe function runs a mapper through mapStateOptional, which maps Loading to empty, narrows
 * the value to RideLoaded and repeats only changed results. The mappers choose rows by whether a
 * dropoff is set and format with the clock, formatters and resources of that same TimedValue.
 */
package io

import com.dormeria.domain.ride.models.DisplayTimes
import com.dormeria.domain.ride.models.displayTimesObject
import com.dormeria.domain.ride.models.toIcons
import com.dormeria.lib.api.models.ApiLocation
import app.ride.payment.TransportMode
import optional.orNull
import optional.toOptional
import app.di3.TimedValue
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Optional
import ride.RideUpdate
import timeformat.TimeFormatter
import io.reactivex.rxjava3.core.Observable
import app.resources.IntResources
import app.itinerary.ItineraryItem
import app.rx.mapNotNull

// How long station data counts as recent enough to show its icons
private val maxStationAge = Duration.of(2, ChronoUnit.HOURS)

/**
 * Row shown without a dropoff: origin name plus pickup times; inside with(origin) the bare
 * displayTimesObject is the origin's, so it stands in when the pickup's times are missing or
 * faulty.
 */
private fun TimedValue<RideUpdate.RideLoaded>.buildDualInfo(): ItineraryItem {
    val currentState = value.ride

    val (primaryText, destination) = with(currentState.origin) {
        formatStationName(this) to run {
            when (currentState.pickup.displayTimesObject) {
                is DisplayTimes.MissingOrFaulty -> formatDisplayTimes(displayTimesObject)
                else -> formatDisplayTimes(currentState.pickup.displayTimesObject)
            }
        }
    }

    return ItineraryItem(
        location = primaryText,
        time = destination
    )
}

/**
 * Row once a dropoff exists; throws IllegalStateException on a null pickup, and adds transport
 * icons only for a recent station with a schedule URL.
 */
private fun TimedValue<RideUpdate.RideLoaded>.buildStationInfo(): ItineraryItem {
    val time = checkNotNull(value.ride.pickup)

    val displayTimes = formatDisplayTimes(time.displayTimesObject)

    val isRecentStationKnown = isStationRecent(time.station?.publicTransportScheduleUrl, now, time.time)

    val vehicleIcons = when {
        // Types map to TransportMode by name, so an unknown name makes valueOf throw; a null
        // station or type list leaves the icons null.
        isRecentStationKnown -> time.station?.publicTransportTypes?.map { TransportMode.valueOf(it.name) }?.toIcons()
        else -> null
    }

    return ItineraryItem(
        location = formatStationName(time),
        time = displayTimes,
        publicTransportOptions = vehicleIcons
    )
}

private fun TimedValue<RideUpdate.RideLoaded>.formatStationName(stop: ApiLocation) = addressFormatter.format(stop)

/**
 * Single becomes a clock time and Range goes to the range formatter, both in the ride's time zone;
 * anything else, such as MissingOrFaulty, is an empty string.
 */
private fun TimedValue<RideUpdate.RideLoaded>.formatDisplayTimes(times: DisplayTimes): CharSequence {
    return when (times) {
        is DisplayTimes.Single -> timeFormatter.formatInstant(
            times.time,
            value.ride.timeZone,
            TimeFormatter.TimeStyle.TIME
        )
        is DisplayTimes.Range -> timeRangeFormatter.format(times.range, value.ride.timeZone)
        else -> ""
    }
}

/**
 * Null counts as zero and seconds truncate to whole minutes, e.g. 150 s gives 2, which both picks
 * the plural form and fills the text.
 */
private fun TimedValue<RideUpdate.RideLoaded>.formatMinutes(seconds: Long?): CharSequence {
    val safeSeconds = seconds ?: 0L
    val duration = Duration.ofSeconds(safeSeconds)
    val minutes = duration.toMinutes().toInt()
    return resources.getQuantityString(IntResources.minutes, minutes, minutes)
}

internal fun Observable<TimedValue<RideUpdate>>.observePrimaryInfo(): Observable<Optional<ItineraryItem>> = mapStateOptional(
    PrimaryStationInfoMapper
)

/**
 * The unwrapper turns an empty Optional, as produced for Loading, into null for mapNotNull.
 */
internal fun Observable<TimedValue<RideUpdate>>.observeStationInfo(): Observable<ItineraryItem> =
    mapStateOptional(StationInfoMapper)
        .mapNotNull(PrimaryInfoUnwrapper)

internal fun Observable<TimedValue<RideUpdate>>.observeAltInfo(): Observable<Optional<ItineraryItem>> =
    mapStateOptional(SecondaryStationInfoMapper)

internal fun Observable<TimedValue<RideUpdate>>.observeNextInfo(): Observable<ItineraryItem> =
    mapStateOptional(NextStationInfoMapper)
        .mapNotNull(SecondaryInfoUnwrapper)

/**
 * Takes name and times from the origin but walking time from the pickup, which checkNotNull
 * requires to be present whenever a dropoff is set.
 */
private val PrimaryStationInfoMapper: (TimedValue<RideUpdate.RideLoaded>) -> Optional<ItineraryItem> = { timedState ->
    val currentState = timedState.value.ride
    when {
        isDropoffUnset(currentState) -> Optional.empty()
        else -> {
            val pickup = checkNotNull(currentState.pickup)
            ItineraryItem(
                location = timedState.formatStationName(currentState.origin),
                time = timedState.formatDisplayTimes(currentState.origin.displayTimesObject),
                walkingText = timedState.formatMinutes(pickup.walkingDuration)
            ).toOptional()
        }
    }
}

private val StationInfoMapper: (TimedValue<RideUpdate.RideLoaded>) -> Optional<ItineraryItem> = { timedState ->
    val currentState = timedState.value.ride
    when {
        isDropoffUnset(currentState) -> timedState.buildDualInfo().toOptional()
        else -> timedState.buildStationInfo().toOptional()
    }
}

private val PrimaryInfoUnwrapper = { itineraryItems: Optional<ItineraryItem> -> itineraryItems.orNull() }

private val SecondaryStationInfoMapper: (TimedValue<RideUpdate.RideLoaded>) -> Optional<ItineraryItem> = { timedState ->
    val currentState = timedState.value.ride
    when {
        // With no dropoff set there is no secondary item.
        isDropoffUnset(currentState) -> Optional.empty()
        else -> {
            val dropoff = checkNotNull(currentState.dropoff)
            ItineraryItem(
                location = timedState.formatStationName(currentState.destination),
                time = timedState.formatDisplayTimes(currentState.destination.displayTimesObject),
                walkingText = timedState.formatMinutes(dropoff.walkingDuration)
            ).toOptional()
        }
    }
}

/**
 * Checks the dropoff itself instead of isDropoffUnset: null gives empty, otherwise its name and
 * times with no walking text.
 */
private val NextStationInfoMapper: (TimedValue<RideUpdate.RideLoaded>) -> Optional<ItineraryItem> = { timedState ->
    val currentState = timedState.value.ride
    when (val upcomingStop = currentState.dropoff) {
        null -> null
        else -> ItineraryItem(
            location = timedState.formatStationName(upcomingStop),
            time = timedState.formatDisplayTimes(upcomingStop.displayTimesObject)
        )
    }.toOptional()
}

private val SecondaryInfoUnwrapper = { itineraryItems: Optional<ItineraryItem> -> itineraryItems.orNull() }

/**
 * Needs a non-null externalId; a null time counts as recent, else up to maxStationAge after it,
 * e.g. a 10:00 time is recent at 11:30 but not at 12:30, and a time after now gives a negative
 * duration that also passes.
 */
fun isStationRecent(externalId: String?, now: Instant, time: Instant?) = externalId != null && (time == null || Duration.between(
    time,
    now
) <= maxStationAge)

/**
 * Loading yields empty without calling the mapper; a result equal to the previous one is not
 * re-emitted.
 */
private fun <T : Any> Observable<TimedValue<RideUpdate>>.mapStateOptional(
    mapper: (timedState: TimedValue<RideUpdate.RideLoaded>) -> Optional<T>
): Observable<Optional<T>> = map { state ->
    when (val currentState = state.value) {
        is RideUpdate.Loading -> Optional.empty<T>()
        is RideUpdate.RideLoaded -> mapper(state.copyWithValue(currentState))
    }
}.distinctUntilChanged()

/**
 * Keeps now and every formatter while narrowing the value type, so mappers see RideLoaded with the
 * same clock and resources.
 */
private fun <T> TimedValue<*>.copyWithValue(state: T) = TimedValue(
    state,
    now,
    resources,
    timeFormatter,
    timeRangeFormatter,
    addressFormatter,
    formatMoneyAction,
    formatPaymentMethodAction
)
