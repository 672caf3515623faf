package com.dormeria.domain.ride.models

import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.creation.PassengerOption
import com.dormeria.domain.ride.models.creation.PassengerType
import com.dormeria.domain.ride.models.creation.RideOption
import com.dormeria.domain.ride.models.creation.getValue
import com.dormeria.domain.ride.models.creation.updateValue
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

internal fun ApiProduct.getBookingConstraints(vehicle: ApiVehicle?): BookingConstraints {
    // A null vehicle yields a balance of 0.
    return getBookingConstraints(vehicle?.seats ?: 0)
}

/**
 * Whatever count the caller passes becomes the balance; the vehicle overload passes the seat
 * count.
 */
internal fun ApiProduct.getBookingConstraints(balance: Int): BookingConstraints {
    return BookingConstraints(
        bookablePassengerTypes = passengerTypes.toBookablePassengerTypes(),
        bookableSylaVo = sylaVo.toBookableSylaVo(),
        bookableRideOptions = rideOptions.toBookableRideOptions(),
        balance = balance,
        rideLengthInMinutes = this.settings.rideLength.minutes,
    )
}

internal fun ApiEldeZoResponse.toEldeZo(): EldeZo = EldeZo(
    total = total,
    totalPages = totalPages,
    currentPage = currentPage,
    previous = previous,
    next = next,
    results = results.toResultList()
)

private fun List<ApiEldeZoResponse.Result>.toResultList() = map { result ->
    EldeZo.Result(
        timeWindowsUuid = result.timeWindowsUuid,
        exclusionReason = result.exclusionReason,
        exclusionReasonDescription = result.exclusionReasonDescription,
        documentUrl = result.documentUrl,
        startStationId = result.startStationId,
        endStationId = result.endStationId,
        seriesBaseServicePatternUuid = result.seriesBaseServicePatternUuid
    )
}

private fun ApiProduct.RideOptions.Kind.toType(): RideOption.Type = when (this) {
    ApiProduct.RideOptions.Kind.BOOK_FOR_OTHERS -> RideOption.Type.BOOK_FOR_OTHERS
    ApiProduct.RideOptions.Kind.STORAGE -> RideOption.Type.STORAGE
    // Both default kinds collapse into FALLBACK, so they cannot be told apart after mapping.
    ApiProduct.RideOptions.Kind.DEFAULT,
    ApiProduct.RideOptions.Kind.DEFAULT_ALT,
    -> RideOption.Type.FALLBACK
}

private fun ApiProduct.PassengerOption.OptionType.toType() = when (this) {
    ApiProduct.PassengerOption.OptionType.ACCOMPANYING -> PassengerOption.Type.ACCOMPANYING
    ApiProduct.PassengerOption.OptionType.BAHNCARD -> PassengerOption.Type.BAHNCARD
    ApiProduct.PassengerOption.OptionType.BICYCLE -> PassengerOption.Type.BICYCLE
    ApiProduct.PassengerOption.OptionType.CHILDSEAT -> PassengerOption.Type.CHILDSEAT
    ApiProduct.PassengerOption.OptionType.DOG -> PassengerOption.Type.DOG
    // GERMAN_RAILWAY maps to DEUTSCHLANDTICKET, not to a type with the same name.
    ApiProduct.PassengerOption.OptionType.GERMAN_RAILWAY -> PassengerOption.Type.DEUTSCHLANDTICKET
    ApiProduct.PassengerOption.OptionType.LUGGAGE -> PassengerOption.Type.LUGGAGE
    ApiProduct.PassengerOption.OptionType.NATIONAL_TICKET -> PassengerOption.Type.NATIONAL_TICKET
    ApiProduct.PassengerOption.OptionType.PT_TICKET -> PassengerOption.Type.PUBLIC_TRANSPORT_TICKET
    ApiProduct.PassengerOption.OptionType.PUSHCHAIR -> PassengerOption.Type.PUSHCHAIR
    ApiProduct.PassengerOption.OptionType.WALKER -> PassengerOption.Type.WALKER
    ApiProduct.PassengerOption.OptionType.WHEELCHAIR -> PassengerOption.Type.WHEELCHAIR
    ApiProduct.PassengerOption.OptionType.ID_CARD -> PassengerOption.Type.ID_CARD
    ApiProduct.PassengerOption.OptionType.DISABLED_PASS -> PassengerOption.Type.DISABLED_PASS
    ApiProduct.PassengerOption.OptionType.DEFAULT,
    ApiProduct.PassengerOption.OptionType.DEFAULT_ALT,
    -> PassengerOption.Type.FALLBACK
}

private fun ApiProduct.PassengerType.Kind.toType() = when (this) {
    ApiProduct.PassengerType.Kind.ADULT -> PassengerType.Type.ADULT
    ApiProduct.PassengerType.Kind.CHILD -> PassengerType.Type.CHILD
    ApiProduct.PassengerType.Kind.INFANT -> PassengerType.Type.INFANT
    ApiProduct.PassengerType.Kind.DEFAULT,
    ApiProduct.PassengerType.Kind.DEFAULT_ALT,
    -> PassengerType.Type.FALLBACK
}

private fun ApiProduct.PassengerType.toPassengerType() = PassengerType(
    id = id,
    type = type.toType(),
    displayName = displayName,
    description = description
)

/**
 * Non-bookable types are removed; the remaining ones keep their API order.
 */
internal fun List<ApiProduct.PassengerType>.toBookablePassengerTypes(): List<PassengerType> =
    filter { passengerType ->
        passengerType.bookable
    }.map { apiPassengerType ->
        apiPassengerType.toPassengerType()
    }

private fun ApiProduct.PassengerOption.toPassengerOption(): PassengerOption? {
    // Extended info exists only when both infoText and description are present. The link is
    // appended as an HTML anchor only when both linkText and linkUrl are present, e.g. description
    // "Bring ID", linkUrl "u" and linkText "More" give "Bring ID <a href=\"u\">More</a>".
    val extended = when {
        infoText == null || description == null -> null
        linkText == null || linkUrl == null -> PassengerOption.Extended(
            infoText = infoText ?: "",
            description = description ?: ""
        )

        else -> PassengerOption.Extended(
            infoText = infoText ?: "",
            description = String.format("%s <a href=\"%s\">%s</a>", description, linkUrl, linkText)
        )
    }

    return when (dataType) {
        ApiProduct.DataType.BOOLEAN -> PassengerOption.BooleanPassengerOption(
            id = id,
            type = type.toType(),
            displayName = displayName,
            extended = extended
        )

        ApiProduct.DataType.INTEGER -> PassengerOption.IntegerPassengerOption(
            id = id,
            type = type.toType(),
            displayName = displayName,
            extended = extended
        )

        ApiProduct.DataType.STRING -> PassengerOption.StringPassengerOption(
            id = id,
            type = type.toType(),
            displayName = displayName,
            extended = extended
        )

        // Returning null drops an option with an unknown data type, because callers use
        // mapNotNull.
        ApiProduct.DataType.UNSUPPORTED -> {
            // The check means the warning text is built only when WARN is enabled.
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(this, "Unsupported DataType from backend for '$this'", null)
            }
            null
        }
    }
}

internal fun List<ApiProduct.PassengerOption>.toBookableSylaVo(): List<PassengerOption> =
    filter { passengerOption ->
        passengerOption.bookable
    }.mapNotNull { apiPassengerOption ->
        apiPassengerOption.toPassengerOption()
    }

/**
 * Bookable ride options with an unsupported data type are logged and left out of the result.
 */
private fun List<ApiProduct.RideOptions>.toBookableRideOptions(): List<RideOption> =
    filter { rideOption ->
        rideOption.bookable
    }.mapNotNull { apiRideOption ->
        when (apiRideOption.dataType) {
            ApiProduct.DataType.BOOLEAN -> RideOption.BooleanRideOption(
                id = apiRideOption.id,
                type = apiRideOption.type.toType(),
                displayName = apiRideOption.displayName
            )

            ApiProduct.DataType.INTEGER -> RideOption.IntegerRideOption(
                id = apiRideOption.id,
                type = apiRideOption.type.toType(),
                displayName = apiRideOption.displayName
            )

            ApiProduct.DataType.STRING -> RideOption.StringRideOption(
                id = apiRideOption.id,
                type = apiRideOption.type.toType(),
                displayName = apiRideOption.displayName
            )

            ApiProduct.DataType.UNSUPPORTED -> {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "Unsupported DataType from backend for '$apiRideOption'", null)
                }
                null
            }
        }
    }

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
 * UNSUPPORTED modes are removed first, so the array can be shorter than the list. For example,
 * [BUS, UNSUPPORTED, TRAM] gives two icons.
 */
internal fun List<TransportMode>.toIcons() =
    filter { it != TransportMode.UNSUPPORTED }.map { it.toIcon() }.toIntArray()

internal fun ApiStationResponse.toStation() = Station(
    id = id,
    name = name,
    coordinates = coordinates,
    address = address,
    cityCode = cityCode,
    name_en = name_en,
    countryCode = countryCode,
    deeplinkGoogle = deeplinkGoogle,
    deeplinkApple = deeplinkApple,
    deeplinkHuawei = deeplinkHuawei,
    deeplinkWeb = deeplinkWeb,
    openingStatus = openingStatus,
    supportedProducts = supportedProducts,
    hash = hash,
    opensAt = opensAt,
)

fun ApiRideResponse.getTicketsData(): TicketData? {
    return ticket?.let {
        val mobileTickets = it.mobileTicketData
        // A null or empty mobile ticket list falls back to a web ticket that carries only the
        // link.
        if (mobileTickets.isNullOrEmpty()) {
            TicketData.WebTicket(it.link)
        } else {
            // A non-empty mobile ticket list requires ticketNumber to be set; a null here throws
            // NullPointerException.
            val ticketNumber = it.ticketNumber!!
            TicketData.MobileTickets(
                link = it.link,
                tickets = mobileTickets.mapToPassengerTicket(
                    ticketNumber = ticketNumber,
                    passengerSelections = passengers,
                )
            )
        }
    }
}

private fun List<ApiRideResponse.Ticket.MobileTicketData?>.mapToPassengerTicket(
    ticketNumber: String,
    passengerSelections: List<ApiRideResponse.PassengerSelection>
) = this.mapIndexedNotNull { index, passenger ->
    passenger?.let {
        // Tickets and passenger selections are matched by position, so passengers must have at
        // least as many entries as the ticket list. Null ticket entries are skipped but still
        // advance the index, which keeps the pairing aligned.
        val passengerSelection = passengerSelections[index]
        val defaultPassengerName = "Passenger"
        // Missing names fall back per part. For example, firstName null, lastName null and index 2
        // give "Passenger 2"; firstName "Ana" with lastName null gives "Ana 2".
        val name = "${passengerSelection.firstName ?: defaultPassengerName} ${passengerSelection.lastName ?: index}"

        TicketData.MobileTickets.PassengerTicket(
            name = name,
            uuid = TicketIdent(
                ticketNumber = ticketNumber,
                passengerUuid = passenger.passengerUuid,
                qrCodeData = passenger.qrCodeData
            )
        )
    }
}

/**
 * Options whose value is null are left out of the request instead of being sent empty.
 */
fun List<RideOption>.toApiOptions() = mapNotNull {
    val value = getValue(it)
    if (value != null) {
        ApiOption(
            id = it.id,
            value = value
        )
    } else {
        null
    }
}

fun List<ApiRideResponse.PassengerSelection>.toPassengers(apiProduct: ApiProduct) =
    mapNotNull { passengerSelection ->
        val passengerType = apiProduct.passengerTypes.toBookablePassengerTypes().firstOrNull {
            // Verify that the provided passengerType is a bookable passenger type
            it.id == passengerSelection.typeId
        } ?: run {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(
                    this,
                    "Product.PassengerTypes doesn't contain a bookable passengerType of this ride '." +
                            " We going to ignore this passenger for now. But is this a backend issue?",
                    null,
                )
            }
            // This drops the whole passenger, including their options, when their type is not
            // among the product's bookable types.
            return@mapNotNull null
        }
        // Options that are not bookable in the product are dropped one by one; the passenger is
        // still kept.
        val options = passengerSelection.options.mapNotNull { passengerOption ->
            val bookableOption =
                apiProduct.sylaVo.toBookableSylaVo().firstOrNull { bookableOption ->
                    // Verify that the provided options are bookable
                    bookableOption.id == passengerOption.id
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

            // The selection's value is written onto the product's option definition, so the
            // product's id, type and display name take precedence over the API selection.
            bookableOption?.let { updateValue(it, passengerOption.value) }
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
 * When name is null, both givenName and familyName are sent as null.
 */
internal fun Passenger.toApiPassengerSelectionRequest(): ApiPassengerSelectionRequest =
    ApiPassengerSelectionRequest(
        passengerTypeId = type.id,
        sylaVo = toApiOptions(),
        givenName = name?.firstName,
        familyName = name?.lastName
    )

/**
 * Only options that have a value are sent; a null value omits that option.
 */
private fun Passenger.toApiOptions() = options.mapNotNull { option ->
    val value = getValue(option)
    value?.let {
        ApiOption(
            id = option.id,
            value = value
        )
    }
}
