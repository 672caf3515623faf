/*
 * Moves a booking flow state back one step or into an editing state, and reads its time, pickup
 * and dropoff from whichever variant it is. Stepping back goes PrebookingTime or Origin to Time,
 * Destination to Origin, Options to Destination, Offers to Options, and Booking to Offers, Options
 * or Time. Each step copies the shared fields and turns the step's location or time into an
 * unconfirmed setting, dropping fields the earlier variant has no slot for. A Booking without
 * options data rebuilds a Time from the first and last hop of the offered solution. Map viewport
 * changes are stored on every variant; in Origin and Destination they can also move the location
 * being edited.
 */
package app.ride.state

import location.LocationSource
import app.map.MapViewport
import app.map.Coordinate
import app.ride.BookingState
import app.ride.BookingState.Booking
import app.ride.BookingState.Destination
import app.ride.BookingState.Offers
import app.ride.BookingState.Options
import app.ride.BookingState.Origin
import app.ride.BookingState.PrebookingTime
import app.ride.BookingState.Time
import app.ride.SolutionLookup
import app.ride.TimePickerConfig
import app.ride.isNotScheduled
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.lib.api.models.ApiLocation
import com.dormeria.lib.api.models.ApiOfferedSolution
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The step before this one, or this step itself where there is none (Time).
 */
fun BookingState.toConfirmed(): BookingState = toConfirmedOrNull() ?: this

/**
 * Maps each variant to the one before it in the flow. Time has no predecessor and gives null, and
 * a Booking goes wherever fromSolution's branches send it.
 */
fun BookingState.toConfirmedOrNull(): BookingState? = when (this) {
    is Time -> null
    is PrebookingTime -> toConfirmedFromPreview()
    is Origin -> toConfirmedState()
    is Destination -> toEditingState()
    is Options -> toBookingState()
    is Offers -> toOfferedState()
    is Booking -> fromSolution()
}

/**
 * Each of the first four variants checks the setting its own step edits: the time in Time and
 * PrebookingTime, the origin in Origin, the destination in Destination. The last three hold no
 * such setting and always give false.
 */
fun BookingState.isTimeConfirmed(): Boolean = when (this) {
    is Time -> bookingTime is Setting.Confirmed
    is PrebookingTime -> bookingTime is Setting.Confirmed
    is Origin -> origin is Setting.Confirmed
    is Destination -> destination is Setting.Confirmed
    is Options, is Offers, is Booking -> false
}

/**
 * The booking time and eldeZo come from the config rather than from this Time, so any time or
 * eldeZo already on the Time is replaced. The config is kept on the result until
 * toConfirmedFromPreview drops it.
 */
fun BookingState.Time.withConfig(config: TimePickerConfig): PrebookingTime = PrebookingTime(
    bookingTime = config.initialBookingTime.unconfirmed(),
    origin = origin,
    destination = destination,
    options = options,
    mapViewport = mapViewport,
    timePickerConfig = config,
    eldeZo = config.initialEldeZo,
)

/**
 * Destination holds its origin as a plain location but its destination as a setting, so
 * unconfirmed() wraps the first while toUnconfirmed() flips the second. originArea becomes the
 * Origin's area, and the destination area is not carried over.
 */
fun BookingState.Destination.toEditingState(): Origin = Origin(
    bookingTime = bookingTime,
    origin = origin.unconfirmed(),
    destination = destination.toUnconfirmed(),
    options = options,
    zoom = zoom,
    area = originArea,
    eldeZo = eldeZo,
)

/**
 * The plain destination is wrapped as an unconfirmed setting, locationZoom becomes zoom and
 * destinationArea becomes area. Constraints and the map viewport have no slot in Destination and
 * are lost.
 */
fun BookingState.Options.toBookingState(): Destination = Destination(
    bookingTime = bookingTime,
    origin = origin,
    destination = destination.unconfirmed(),
    options = options,
    zoom = locationZoom,
    originArea = originArea,
    area = destinationArea,
    eldeZo = eldeZo,
)

/**
 * Origin stores no viewport, so one is built by toStationLocation from the origin's coordinate,
 * the destination's coordinate if there is one, and the current zoom. The plain booking time is
 * wrapped unconfirmed and the area is dropped.
 */
fun BookingState.Origin.toConfirmedState(): Time {
    // The destination is optional here, so a missing one passes null to toStationLocation.
    val destinationLocation = destination?.value
    return Time(
        bookingTime = bookingTime.unconfirmed(),
        origin = origin.toUnconfirmed(),
        destination = destination?.toUnconfirmed(),
        options = options,
        mapViewport = toStationLocation(
            origin.value.coordinate,
            destinationLocation?.coordinate,
            zoom,
        ),
        eldeZo = eldeZo,
    )
}

/**
 * Options is rebuilt field by field from optionsData, keeping only the viewport from the Offers
 * itself. The ride id and offer data are dropped, and creatingRide is reset to false.
 */
fun BookingState.Offers.toOfferedState(): Options = Options(
    bookingTime = optionsData.bookingTime,
    origin = optionsData.origin,
    destination = optionsData.destination,
    options = optionsData.options,
    constraints = optionsData.constraints,
    originArea = optionsData.originArea,
    destinationArea = optionsData.destinationArea,
    locationZoom = optionsData.locationZoom,
    creatingRide = false,
    mapViewport = mapViewport,
    eldeZo = optionsData.eldeZo,
)

/**
 * timePickerConfig is dropped, but eldeZo is kept, including one that withConfig took from the
 * config.
 */
fun BookingState.PrebookingTime.toConfirmedFromPreview(): Time = Time(
    bookingTime = bookingTime.toUnconfirmed(),
    origin = origin?.toUnconfirmed(),
    destination = destination?.toUnconfirmed(),
    options = options,
    mapViewport = mapViewport,
    eldeZo = eldeZo,
)

fun BookingState.Booking.fromSolution(): BookingState {
    // A local copy lets the null checks below smart-cast optionsData.
    val optionsData = this.optionsData
    // The first matching branch wins, so the order is load-bearing.
    return when {
        // Only a BookingConfirmation carries rideData, so only it lands on OfferList with its
        // offers. If this branch came after the next one, a confirmation would fall into
        // OffersLoading and lose its ride data.
        bookingData.isConfirmed && optionsData != null && optionsData.eldeZo.isNotScheduled() && this is Booking.BookingConfirmation -> Offers.OfferList(
            optionsData = optionsData,
            mapViewport = mapViewport,
            rideId = bookingData.rideId,
            rideData = rideData,
        )

        // Any other confirmed Booking variant with the same data goes to OffersLoading, which has
        // no ride data.
        bookingData.isConfirmed && optionsData != null && optionsData.eldeZo.isNotScheduled() -> Offers.OffersLoading(
            optionsData = optionsData,
            mapViewport = mapViewport,
            rideId = bookingData.rideId,
        )

        // Unconfirmed bookings, and confirmed ones whose eldeZo fails isNotScheduled, go back to
        // Options with the same field copy as toOfferedState.
        optionsData != null -> Options(
            bookingTime = optionsData.bookingTime,
            origin = optionsData.origin,
            destination = optionsData.destination,
            options = optionsData.options,
            constraints = optionsData.constraints,
            originArea = optionsData.originArea,
            destinationArea = optionsData.destinationArea,
            locationZoom = optionsData.locationZoom,
            creatingRide = false,
            mapViewport = mapViewport,
            eldeZo = optionsData.eldeZo,
        )

        else -> {
            // Here optionsData is null, so the fallbacks in the lookups below also give null. Each
            // value comes only from the offered solution, and any value the solution lacks stays
            // null in Time. Options and eldeZo are always dropped.
            val solutionBookingTime = bookingTimeForSolution(bookingData.solutionId)
            val pickupLocation = pickupLocationFromSolution(bookingData.solutionId)
            val dropoffLocation = dropoffLocationFromSolution(bookingData.solutionId)
            // Values found here come back confirmed, unlike the unconfirmed settings the other
            // backward steps produce.
            Time(
                bookingTime = solutionBookingTime?.confirmed(),
                origin = pickupLocation?.confirmed(),
                destination = dropoffLocation?.confirmed(),
                options = null,
                mapViewport = mapViewport,
                eldeZo = null,
            )
        }
    }
}

/**
 * Wraps the time on the first hop's from point as a fixed Departure time. It falls back to
 * optionsData.bookingTime when the solution is not found, has no hops, or the first hop lacks a
 * from point or a time.
 */
fun BookingState.Booking.bookingTimeForSolution(solutionId: String?): BookingTime? {
    val solutionHops = offeredHops(solutionId)
    return solutionHops?.firstOrNull()
        ?.from
        ?.time
        ?.let { BookingTime.Fixed(it, Lounge.Departure) }
        ?: optionsData?.bookingTime
}

/**
 * Uses the first hop's from point and falls back to optionsData.origin.
 */
fun BookingState.Booking.pickupLocationFromSolution(solutionId: String?): LocationSource? {
    val solutionHops = offeredHops(solutionId)
    return solutionHops?.firstOrNull()
        ?.from
        ?.toLocationValue()
        ?: optionsData?.origin
}

/**
 * Uses the last hop's to point; for hops A→B then B→C the pickup is A and the dropoff is C. With a
 * single hop, both come from the same hop.
 */
fun BookingState.Booking.dropoffLocationFromSolution(solutionId: String?): LocationSource? {
    val solutionHops = offeredHops(solutionId)
    return solutionHops?.lastOrNull()
        ?.to
        ?.toLocationValue()
        ?: optionsData?.destination
}

/**
 * Only BookingConfirmation holds rideData, so every other Booking variant gives null here. In that
 * case the three lookups above fall straight through to their optionsData fallbacks.
 */
private fun BookingState.Booking.offeredHops(solutionId: String?): List<ApiOfferedSolution.Hop>? =
    (this as? Booking.BookingConfirmation)
        ?.rideData
        ?.let { offerSnapshot -> SolutionLookup.find(offerSnapshot, solutionId)?.hops }

/**
 * Matches the last two branches of fromSolution, but a confirmed Booking never goes to Offers
 * here. Offers becomes Options, and every other variant is returned unchanged.
 */
fun BookingState.resolveSolution(): BookingState { return when (this) {
    is BookingState.Offers -> toOfferedState()
    is BookingState.Booking -> {
        // A local copy lets the null check smart-cast optionsData.
        val optionsData = this.optionsData
        if (optionsData != null) {
            BookingState.Options(
                bookingTime = optionsData.bookingTime,
                origin = optionsData.origin,
                destination = optionsData.destination,
                options = optionsData.options,
                constraints = optionsData.constraints,
                originArea = optionsData.originArea,
                destinationArea = optionsData.destinationArea,
                locationZoom = optionsData.locationZoom,
                creatingRide = false,
                mapViewport = mapViewport,
                eldeZo = optionsData.eldeZo,
            )
        } else {
            // No OptionsData — derive time and locations from the offered solution.
            val solutionBookingTime = bookingTimeForSolution(bookingData.solutionId)
            val pickupLocation = pickupLocationFromSolution(bookingData.solutionId)
            val dropoffLocation = dropoffLocationFromSolution(bookingData.solutionId)
            BookingState.Time(
                bookingTime = solutionBookingTime?.confirmed(),
                origin = pickupLocation?.confirmed(),
                destination = dropoffLocation?.confirmed(),
                options = null,
                mapViewport = mapViewport,
                eldeZo = null,
            )
        }
    }
    /** All other states are already resolved — return as-is */
    else -> this
} }

/**
 * For a Booking, the solution's first-hop time takes priority over optionsData.bookingTime.
 * fromSolution, by contrast, uses optionsData's time whenever optionsData exists, so the two can
 * differ. Time may hold no time setting, while PrebookingTime always holds one.
 */
fun BookingState.getBookingTime(): BookingTime? = when (this) {
    is BookingState.Time -> bookingTime?.value
    is BookingState.PrebookingTime -> bookingTime.value
    is BookingState.Origin -> bookingTime
    is BookingState.Destination -> bookingTime
    is BookingState.Options -> bookingTime
    is BookingState.Offers -> optionsData.bookingTime
    is BookingState.Booking -> bookingTimeForSolution(bookingData.solutionId)
}

/**
 * Time and PrebookingTime may hold no origin. From Destination onward the origin is a plain
 * location, so it is returned directly.
 */
val BookingState.pickupLocation: LocationSource? get() = when (this) {
    is BookingState.Time -> origin?.value
    is BookingState.PrebookingTime -> origin?.value
    is BookingState.Origin -> origin.value
    is BookingState.Destination -> origin
    is BookingState.Options -> origin
    is BookingState.Offers -> optionsData.origin
    is BookingState.Booking -> pickupLocationFromSolution(bookingData.solutionId)
}

/**
 * The plain locations of later variants are wrapped with confirmed() so every branch yields a
 * setting. The trailing safe calls then give its coordinate, or null where the branch gives none.
 */
val BookingState.pickupPoint: Coordinate? get() = when (this) {
    is BookingState.Time -> origin
    is BookingState.PrebookingTime -> origin
    is BookingState.Origin -> origin
    is BookingState.Destination -> origin.confirmed()
    is BookingState.Options -> origin.confirmed()
    is BookingState.Offers -> optionsData.origin.confirmed()
    is BookingState.Booking -> pickupLocationFromSolution(bookingData.solutionId).confirmed()
}?.value?.coordinate

/**
 * Only the three variants that hold the origin as a setting return it. Destination onward give
 * null even though pickupLocation still finds a location for them.
 */
val BookingState.pickupSetting: Setting<LocationSource>? get() = when (this) {
    is BookingState.Time -> origin
    is BookingState.PrebookingTime -> origin
    is BookingState.Origin -> origin
    is BookingState.Destination -> null
    is BookingState.Options -> null
    is BookingState.Offers -> null
    is BookingState.Booking -> null
}

/**
 * Destination is the last variant holding its destination as a setting, so it needs no confirmed()
 * wrap.
 */
val BookingState.dropoffPoint: Coordinate? get() = when (this) {
    is BookingState.Time -> destination
    is BookingState.PrebookingTime -> destination
    is BookingState.Origin -> destination
    is BookingState.Destination -> destination
    is BookingState.Options -> destination.confirmed()
    is BookingState.Offers -> optionsData.destination.confirmed()
    is BookingState.Booking -> dropoffLocationFromSolution(bookingData.solutionId).confirmed()
}?.value?.coordinate

/**
 * Returns the destination setting up to Destination and null from Options onward.
 */
val BookingState.dropoffSetting: Setting<LocationSource>? get() = when (this) {
    is BookingState.Time -> destination
    is BookingState.PrebookingTime -> destination
    is BookingState.Origin -> destination
    is BookingState.Destination -> destination
    is BookingState.Options -> null
    is BookingState.Offers -> null
    is BookingState.Booking -> null
}

/** Reopens the time step: unconfirms everything chosen so far and returns to the time state. */
fun BookingState.editTime(): BookingState.Time = when (this) {
    is BookingState.Time -> copy(
        bookingTime = bookingTime?.toUnconfirmed(),
        origin = origin?.toUnconfirmed(),
        destination = destination?.toUnconfirmed(),
    )
    is BookingState.PrebookingTime -> toConfirmedFromPreview()
    is BookingState.Origin -> toConfirmedState()
    is BookingState.Destination -> toEditingState().toConfirmedState()
    is BookingState.Options -> toBookingState().toEditingState().toConfirmedState()
    is BookingState.Offers -> toOfferedState().editTime()
    is BookingState.Booking -> fromSolution().editTime()
}

/** Reopens the origin step: unconfirms origin and destination. */
fun BookingState.editOrigin(): BookingState = when (this) {
    is BookingState.Time -> copy(origin = origin?.toUnconfirmed(), destination = destination?.toUnconfirmed())
    is BookingState.PrebookingTime -> copy(origin = origin?.toUnconfirmed(), destination = destination?.toUnconfirmed())
    is BookingState.Origin -> copy(origin = origin.toUnconfirmed(), destination = destination?.toUnconfirmed())
    is BookingState.Destination -> toEditingState()
    is BookingState.Options -> toBookingState().toEditingState()
    is BookingState.Offers -> toOfferedState().editOrigin()
    is BookingState.Booking -> fromSolution().editOrigin()
}

/** Reopens the destination step: unconfirms the destination. */
fun BookingState.editDestination(): BookingState = when (this) {
    is BookingState.Time -> copy(destination = destination?.toUnconfirmed())
    is BookingState.PrebookingTime -> copy(destination = destination?.toUnconfirmed())
    is BookingState.Origin -> copy(destination = destination?.toUnconfirmed())
    is BookingState.Destination -> copy(destination = destination.toUnconfirmed())
    is BookingState.Options -> toBookingState()
    is BookingState.Offers -> toOfferedState().editDestination()
    is BookingState.Booking -> fromSolution().editDestination()
}

/** Makes the step the state is currently in editable again; later states stay unchanged. */
fun BookingState.editCurrentStep(): BookingState = when (this) {
    is BookingState.Time -> editTime()
    is BookingState.PrebookingTime -> editTime()
    is BookingState.Origin -> editOrigin()
    is BookingState.Destination -> editDestination()
    is BookingState.Options, is BookingState.Offers, is BookingState.Booking -> this
}

/**
 * When needsViewportUpdate says so, mapValue replaces the location with the viewport's point
 * location; otherwise the same setting is returned.
 */
private fun withMapViewportSetting(
    setting: Setting<LocationSource>,
    mapViewport: MapViewport,
): Setting<LocationSource> =
    if (setting.needsViewportUpdate(mapViewport)) setting.mapValue { mapViewport.toPointLocation() } else setting

/**
 * Origin and Destination can also move the location being edited; every other variant only stores
 * the viewport. Each concrete Offers and Booking variant is listed so that copy is called on it.
 */
fun BookingState.withMapViewport(mapViewport: MapViewport): BookingState = when (this) {
    is BookingState.Time -> copy(mapViewport = mapViewport)
    is BookingState.PrebookingTime -> copy(mapViewport = mapViewport)
    is BookingState.Origin -> withEditingMapViewport(mapViewport)
    is BookingState.Destination -> withBookingMapViewport(mapViewport)
    is BookingState.Options -> copy(mapViewport = mapViewport)
    is BookingState.Offers.OffersLoading -> copy(mapViewport = mapViewport)
    is BookingState.Offers.OfferList -> copy(mapViewport = mapViewport)
    is BookingState.Offers.OffersCancelling -> copy(mapViewport = mapViewport)
    is BookingState.Booking.BookingLoading -> copy(mapViewport = mapViewport)
    is BookingState.Booking.BookingConfirmation.BookingLoaded -> copy(mapViewport = mapViewport)
    is BookingState.Booking.BookingConfirmation.BookingConfirming -> copy(mapViewport = mapViewport)
    is BookingState.Booking.BookingCancelling -> copy(mapViewport = mapViewport)
}

fun BookingState.Origin.withEditingMapViewport(
    mapViewport: MapViewport,
): BookingState.Origin {
    // Only a Zoom viewport carries a zoom level; for Bounds the stored zoom is kept.
    val zoom = mapViewport as? MapViewport.Zoom

    // The origin is replaced only when the viewport no longer matches it; see needsViewportUpdate.
    return copy(
        origin = withMapViewportSetting(origin, mapViewport),
        zoom = zoom?.zoom ?: this.zoom,
    )
}

/**
 * Same as withEditingMapViewport, applied to the destination of a Destination state.
 */
fun BookingState.Destination.withBookingMapViewport(
    mapViewport: MapViewport,
): BookingState.Destination {
    val zoom = mapViewport as? MapViewport.Zoom

    return copy(
        destination = withMapViewportSetting(destination, mapViewport),
        zoom = zoom?.zoom ?: this.zoom,
    )
}

/**
 * Always builds a Point, which needsViewportUpdate replaces on every viewport change. A location
 * taken from a solution hop therefore follows the map once it is being edited.
 */
fun ApiLocation.toLocationValue(): LocationSource = LocationSource.Point(Coordinate(lat, lng))

/**
 * A Point follows every viewport. A LocationSelection is replaced by any Bounds viewport, and by a
 * Zoom viewport unless the centre matches it per isSameLocation, so a selection survives while the
 * map stays centred on it.
 */
private fun Setting<LocationSource>.needsViewportUpdate(mapViewport: MapViewport): Boolean =
    when (value) {
        is LocationSource.Point -> true
        is LocationSource.LocationSelection -> when (mapViewport) {
            is MapViewport.Bounds -> true
            is MapViewport.Zoom -> !value.coordinate.isSameLocation(mapViewport.centerOf())
        }
    }

// Coordinates closer together than EPSILON count as the same location.
private fun Coordinate.isSameLocation(other: Coordinate): Boolean {
    // Equal coordinates return before any arithmetic.
    if (this == other) return true

    val latDelta = lat - other.lat
    val lngDelta = lng - other.lng
    // Straight-line distance in degrees, with latitude and longitude weighted alike.
    val distanceStationSelection = sqrt(latDelta.pow(2.0) + lngDelta.pow(2.0))
    // The ratio is below 1 exactly when the distance is under EPSILON × ZOOM_PRECISION = 0.00001.
    // Deltas of 0.000003 and 0.000004 give 0.000005, a ratio of 0.5, so the points count as the
    // same. A latitude delta of 0.00002 gives a ratio of 2.0, so they differ.
    return distanceStationSelection / EPSILON < ZOOM_PRECISION
}

/**
 * Unit in which isSameLocation measures distance; the threshold is this value times
 * ZOOM_PRECISION.
 */
private const val EPSILON: Double = 0.00001
/**
 * Threshold in units of EPSILON, so changing either constant moves the same-location cut-off.
 */
private const val ZOOM_PRECISION: Double = 1.0
