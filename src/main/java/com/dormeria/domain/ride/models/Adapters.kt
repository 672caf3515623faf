/*
 * Converts between the API wire models and the domain ride models in both directions. Inbound, a
 * product's passenger types, passenger options and ride options are filtered and mapped into
 * BookingConstraints, and options with unsupported data types are logged at warn level and
 * dropped. Stations, EldeZo responses and ride tickets are mapped field by field. Outbound, ride
 * options and passengers become ApiOption and ApiPassengerSelectionRequest values, leaving out
 * options without a value. toPassengers rebuilds passengers from a ride's selections by matching
 * them against the same bookable lists that the constraints use.
 */
package com.dormeria.domain.ride.models

import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.creation.PassengerOption
import com.dormeria.domain.ride.models.creation.PassengerType
import com.dormeria.domain.ride.models.creation.RideOption
import com.dormeria.domain.ride.models.creation.getValue
import com.dormeria.domain.ride.models.creation.updateValue
import com.dormeria.domain.ride.models.creation.value
import com.dormeria.lib.api.models.ApiOption
import com.dormeria.lib.api.models.ApiPassengerSelectionRequest
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiRideResponse
import com.dormeria.lib.api.models.ApiEldeZoResponse
import com.dormeria.lib.api.models.ApiStationResponse
import com.dormeria.lib.api.models.ApiVehicle
import design.DefaultColor
import app.logging.Logger
import app.logging.Severity
import app.ride.payment.TransportMode

/**
 * Delegates to the Int overload, so a vehicle with 4 seats gives maxPassengers 4.
 */
internal fun ApiProduct.getBookingConstraints(vehicle: ApiVehicle?): BookingConstraints {
    // A null vehicle yields maxPassengers of 0.
    return getBookingConstraints(vehicle?.seats ?: 0)
}

/**
 * Whatever count the caller passes becomes maxPassengers; the vehicle overload passes the seat
 * count.
 */
internal fun ApiProduct.getBookingConstraints(balance: Int): BookingConstraints {
    // Non-bookable passenger types and options with unsupported data types are dropped; the ride
    // option list comes from productRideOptions, while the name flag is read from
    // rideOptions.passengers.
    return BookingConstraints(
        passengerTypes = passengerTypes.toBookablePassengerTypes(),
        sylaVo = sylaVo.toBookableSylaVo(),
        rideOptions = productRideOptions.toBookableRideOptions(),
        maxPassengers = balance,
        userShouldEnterNameIfNoPublicTransportTicket = rideOptions.passengers.nameRequiredIfNoPublicTransportTicket,
    )
}

/**
 * Every field is copied unchanged except results, which is converted element by element.
 */
internal fun ApiEldeZoResponse.toEldeZo(): EldeZo = EldeZo(
    id = id,
    baseRideId = baseRideId,
    additionalDates = additionalDates,
    processingFinishedAt = processingFinishedAt,
    rides = rides,
    results = results.toResultList()
)

/**
 * Keeps the count and order of the results.
 */
private fun List<ApiEldeZoResponse.Result>.toResultList() = map { result ->
    EldeZo.Result(
        processed = result.processed,
        rideDate = result.rideDate,
        rideId = result.rideId,
        rideCreateSuccess = result.rideCreateSuccess,
        rideCreateErrorCode = result.rideCreateErrorCode,
        bookingSuccess = result.bookingSuccess,
        bookingErrorCode = result.bookingErrorCode
    )
}

// The wire carries a type only as the option's or passenger type's name, e.g. "adult" or "storage".
private inline fun <reified T : Enum<T>> String.toType(fallback: T): T =
    enumValues<T>().firstOrNull { it.name.equals(this, ignoreCase = true) } ?: fallback

/**
 * id keeps the raw wire name while type is its case-insensitive enum match, so an unrecognised
 * name keeps its id but gets Type.FALLBACK; info is always null.
 */
private fun ApiProduct.PassengerType.toPassengerType() = PassengerType(
    id = name,
    type = name.toType(PassengerType.Type.FALLBACK),
    name = localizedName,
    info = null
)

/**
 * Non-bookable entries are removed before mapping, so the result can be shorter than the input;
 * order is preserved.
 */
internal fun List<ApiProduct.PassengerType>.toBookablePassengerTypes(): List<PassengerType> =
    filter { passengerType ->
        passengerType.bookable
    }.map { apiPassengerType ->
        apiPassengerType.toPassengerType()
    }

/**
 * Returns null for any data type other than BOOLEAN, INTEGER or STRING, so callers can drop it
 * with mapNotNull; every created option starts with a null value and a null extended.
 */
private fun ApiProduct.PassengerOption.toPassengerOption(): PassengerOption? {
    return when (dataType) {
        ApiProduct.DataType.BOOLEAN -> PassengerOption.BooleanPassengerOption(
            id = name,
            type = name.toType(PassengerOption.Type.FALLBACK),
            name = localizedName,
            extended = null,
            value = null
        )

        ApiProduct.DataType.INTEGER -> PassengerOption.IntegerPassengerOption(
            id = name,
            type = name.toType(PassengerOption.Type.FALLBACK),
            name = localizedName,
            extended = null,
            value = null
        )

        ApiProduct.DataType.STRING -> PassengerOption.StringPassengerOption(
            id = name,
            type = name.toType(PassengerOption.Type.FALLBACK),
            name = localizedName,
            extended = null,
            value = null
        )

        else -> {
            // The level check means the message string is only built when WARN is loggable.
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(this, "Unsupported DataType from backend for '$this'", null)
            }
            null
        }
    }
}

/**
 * Keeps every option with a supported data type; unlike passenger types, there is no bookable flag
 * check here.
 */
internal fun List<ApiProduct.PassengerOption>.toBookableSylaVo(): List<PassengerOption> =
    mapNotNull { apiPassengerOption ->
        apiPassengerOption.toPassengerOption()
    }

/**
 * Mirrors the passenger option mapping: each of the three data types gets an option with a null
 * initial value, and other types are logged and skipped.
 */
private fun List<ApiProduct.RideOptions>.toBookableRideOptions(): List<RideOption> =
    mapNotNull { apiRideOption ->
        when (apiRideOption.dataType) {
            ApiProduct.DataType.BOOLEAN -> RideOption.BooleanRideOption(
                id = apiRideOption.name,
                type = apiRideOption.name.toType(RideOption.Type.FALLBACK),
                name = apiRideOption.localizedName,
                value = null
            )

            ApiProduct.DataType.INTEGER -> RideOption.IntegerRideOption(
                id = apiRideOption.name,
                type = apiRideOption.name.toType(RideOption.Type.FALLBACK),
                name = apiRideOption.localizedName,
                value = null
            )

            ApiProduct.DataType.STRING -> RideOption.StringRideOption(
                id = apiRideOption.name,
                type = apiRideOption.name.toType(RideOption.Type.FALLBACK),
                name = apiRideOption.localizedName,
                value = null
            )

            else -> {
                if (Logger.isLoggable(Severity.WARN)) {
                    // Inside the lambda, this is the receiver list, so the single offending option
                    // only appears in the message.
                    Logger.warn(this, "Unsupported DataType from backend for '$apiRideOption'", null)
                }
                null
            }
        }
    }

/**
 * The when is exhaustive over TransportMode, so any new constant needs a branch here before this
 * compiles.
 */
fun TransportMode.toIcon() = when (this) {
    TransportMode.BUS -> DefaultColor.bus
    TransportMode.UNDERGROUND -> DefaultColor.underground
    TransportMode.TRAIN_SUBURBAN_TRAIN -> DefaultColor.suburbanTrain
    TransportMode.TRAM -> DefaultColor.tram
    TransportMode.TRAIN_REGIONAL -> DefaultColor.regionalTrain
    TransportMode.TRAIN_LONG_DISTANCE -> DefaultColor.longDistanceTrain
    TransportMode.UNSUPPORTED -> DefaultColor.unsupported
}

/**
 * UNSUPPORTED is removed first, so [BUS, UNSUPPORTED, TRAM] yields a two-element array in that
 * order.
 */
internal fun List<TransportMode>.toIcons() =
    filter { it != TransportMode.UNSUPPORTED }.map { it.toIcon() }.toIntArray()

/**
 * Transport types are matched by enum name with valueOf, which throws IllegalArgumentException for
 * a name that has no TransportMode constant; a null list stays null.
 */
internal fun ApiStationResponse.toStation() = Station(
    id = id,
    lat = lat,
    lng = lng,
    locationName = locationName,
    streetName = streetName,
    streetNumber = streetNumber,
    postalCode = postalCode,
    city = city,
    county = county,
    country = country,
    description = description,
    avatar = avatar,
    publicTransportTypes = publicTransportTypes?.map { TransportMode.valueOf(it.name) },
    publicTransportScheduleUrl = publicTransportScheduleUrl,
    visibleOnMap = visibleOnMap,
)

/**
 * With no ticket the result is null; a null or empty mobile list gives a web ticket; otherwise the
 * mobile tickets carry ticketUrl as their fallback.
 */
fun ApiRideResponse.getTicketsData(): TicketData? {
    return ticket?.let {
        val mobileTickets = it.mobileTicketData
        if (mobileTickets.isNullOrEmpty()) {
            TicketData.WebTicket(it.ticketUrl)
        } else {
            // A non-empty mobile ticket list requires host to be set; a null here throws
            // NullPointerException.
            val host = it.host!!
            TicketData.MobileTickets(
                fallbackUrl = it.ticketUrl,
                tickets = mobileTickets.mapToPassengerTicket(
                    host = host,
                    passengerSelections = passengers,
                )
            )
        }
    }
}

/**
 * Each mobile ticket is paired with the passenger selection at the same index; null entries are
 * skipped but still use up an index, and a ticket list longer than the selections throws
 * IndexOutOfBoundsException.
 */
private fun List<ApiRideResponse.Ticket.MobileTicketData?>.mapToPassengerTicket(
    host: String,
    passengerSelections: List<ApiRideResponse.PassengerSelection>
) = this.mapIndexedNotNull { index, passenger ->
    passenger?.let {
        val passengerSelection = passengerSelections[index]
        val defaultPassengerName = "Passenger"
        // A missing first name becomes "Passenger" and a missing last name becomes the index, e.g.
        // index 2 with neither set gives "Passenger 2".
        val name = "${passengerSelection.firstName ?: defaultPassengerName} ${passengerSelection.lastName ?: index}"

        TicketData.MobileTickets.PassengerTicket(
            passengerName = name,
            ticketIdent = TicketIdent(
                host = host,
                ticketId = passenger.purchaseId,
                customerCode = passenger.customerCode
            )
        )
    }
}

/**
 * Only options whose getValue() is non-null are sent, each named by the option id.
 */
fun List<RideOption>.toApiOptions() = mapNotNull {
    val value = it.getValue()
    if (value != null) {
        ApiOption(
            name = it.id,
            value = value
        )
    } else {
        null
    }
}

/**
 * Each selection's type is looked up by id among the bookable passenger types; the bookable type
 * and option lists are rebuilt from apiProduct for every selection.
 */
fun List<ApiRideResponse.PassengerSelection>.toPassengers(apiProduct: ApiProduct) =
    mapNotNull { passengerSelection ->
        val passengerType = apiProduct.passengerTypes.toBookablePassengerTypes().firstOrNull {
            // Verify that the provided passengerType is a bookable passenger type
            it.id == passengerSelection.type
        } ?: run {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(
                    this,
                    "Product.PassengerTypes doesn't contain a bookable passengerType of this ride '." +
                            " We going to ignore this passenger for now. But is this a backend issue?",
                    null,
                )
            }
            // Returns from the mapNotNull lambda rather than from toPassengers, so only this
            // selection is dropped and the result can be shorter.
            return@mapNotNull null
        }
        // Each selected option is matched by name against the supported product options; unmatched
        // options are logged and dropped.
        val options = passengerSelection.options.orEmpty().mapNotNull { passengerOption ->
            val bookableOption =
                apiProduct.sylaVo.toBookableSylaVo().firstOrNull { bookableOption ->
                    // Verify that the provided options are bookable
                    bookableOption.id == passengerOption.name
                } ?: run {
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.error(
                            this,
                            "Product.PassengerOption doesn't contain bookable of this ride. " +
                                    "We going to ignore this option for now. But is this a backend issue?",
                            null,
                        )
                    }
                    null
                }

            // The safe call keeps an unmatched option null, so mapNotNull leaves it out; matched
            // ones take the selection's value.
            bookableOption?.updateValue(passengerOption.value)
        }
        Passenger(
            name = if (passengerSelection.firstName != null && passengerSelection.lastName != null) {
                Passenger.Name(
                    firstName = passengerSelection.firstName!!,
                    lastName = passengerSelection.lastName!!
                )
            } else null,
            type = passengerType,
            options = options
        )
    }

/**
 * When name is null, both firstName and lastName are sent as null.
 */
internal fun Passenger.toApiPassengerSelectionRequest(): ApiPassengerSelectionRequest =
    ApiPassengerSelectionRequest(
        type = type.id,
        options = toApiOptions(),
        firstName = name?.firstName,
        lastName = name?.lastName
    )

/**
 * Options with a null value are left out of the request rather than sent as null.
 */
private fun Passenger.toApiOptions() = options.mapNotNull { option ->
    val value = option.value
    value?.let {
        ApiOption(
            name = option.id,
            value = value
        )
    }
}
