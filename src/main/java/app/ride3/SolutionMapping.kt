/*
 * Converts API offered solutions into RideOffer display models and reads the offers step out of a
 * RideState. buildSolution maps every hop to a leg, then keeps only the non-walking, supported
 * legs for display and for counting interchanges. It derives start time, total duration, fare,
 * walking time and an analytics event from the raw hop list. The hop-mode helpers drive both the
 * event choice and the DRT checks used elsewhere.
 */
package app.ride3

import app.analytics.ConnectSelectDRTandPTCtaTap
import app.analytics.ConnectSelectPTCtaTap
import app.analytics.SelectDrtCtaTapEvent
import app.payment.FormatMoneyAction
import app.ride.BookingState
import app.ride.RideOffer
import app.ride.RideState
import app.ride.state.hopIcon
import app.ride.state.hopLabelRes
import timeformat.TimeFormatter
import com.dormeria.lib.api.models.ApiFareResponse
import com.dormeria.lib.api.models.ApiOfferedSolution
import money.Money
import app.resources.IntResources
import resources.StringRes
import text.TextRef
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Non-null only when the state is Ready and its step is specifically an OfferList; any other state
 * or step gives null.
 */
internal fun RideState.getTripStage(): BookingState.Offers.OfferList? =
    getActiveTripStage()

/**
 * Like getTripStage, but matches any Offers step, not just OfferList.
 */
internal fun RideState.getStage(): BookingState.Offers? = getActiveStage()

internal fun ApiOfferedSolution.toSolutionModel(
    formatMoneyAction: FormatMoneyAction,
    timeFormatter: TimeFormatter,
    zoneId: ZoneId,
): RideOffer = buildSolution(formatMoneyAction, timeFormatter, zoneId)

/**
 * Yields an empty string when no start time is known, so the start-time text is then blank rather
 * than missing.
 */
private fun getStartTime(
    startTime: Instant?,
    timeFormatter: TimeFormatter,
    zoneId: ZoneId,
): CharSequence {
    return if (startTime != null) {
        timeFormatter.formatInstant(
            time = startTime,
            zoneId = zoneId,
            style = TimeFormatter.TimeStyle.TIME,
        )
    } else {
        ""
    }
}

internal val ApiOfferedSolution.hasDrtHop: Boolean get() = hopList.any { it.transportMode == ApiOfferedSolution.Hop.TransportMode.DRT }
internal fun List<ApiOfferedSolution>.anyHasDrtHop(): Boolean = any { it.hasDrtHop }
private val List<ApiOfferedSolution.Hop>.containsDrtTransitMode: Boolean get() = any { it.transportMode == ApiOfferedSolution.Hop.TransportMode.DRT }
private val List<ApiOfferedSolution.Hop>.containsTransitTransitMode: Boolean
    get() = any { it.transportMode == ApiOfferedSolution.Hop.TransportMode.PUBLIC_TRANSPORT }

/**
 * True only when the hops mix DRT with public transport; either mode alone gives false.
 */
internal val List<ApiOfferedSolution.Hop>.isDrtAndTransit: Boolean
    get() = containsDrtTransitMode && containsTransitTransitMode


private fun RideState.getActiveTripStage(): BookingState.Offers.OfferList? {
    val readyState = this as? RideState.Ready
    return readyState?.step as? BookingState.Offers.OfferList
}

private fun RideState.getActiveStage(): BookingState.Offers? {
    val readyState = this as? RideState.Ready
    return readyState?.step as? BookingState.Offers
}


/**
 * The operator name comes from the vehicle first, then from details, and stays null if neither has
 * one. The hop duration is passed through unconverted.
 */
private fun ApiOfferedSolution.Hop.toLeg(): RideOffer.Hop {
    val durationSec = duration
    val carOperatorName = vehicle?.operatorName ?: details?.operatorName

    return RideOffer.Hop(
        transportMode = transportMode,
        duration = durationSec,
        transportName = carOperatorName,
        transportTypeIcon = hopIcon(),
        transportTypeColor = hopLabelRes()
    )
}

/**
 * Any fare whose list price amount is zero shows the free-fare text, even if a final price is set.
 * Otherwise the final price is preferred over the list price, and the currency is taken from the
 * same source.
 */
private fun ApiFareResponse.toFare(formatMoneyAction: FormatMoneyAction): TextRef {
    return if (walkEstimate) {
        TextRef.ofResId(StringRes.connections_step_finished_step_fare_free)
    } else {
        val money = this.finalPrice ?: this.price
        val price = money.amount
        val currency = this.finalPrice?.currency ?: this.price.currency

        // The second argument is true only when the booking price type is ESTIMATE.
        formatMoneyAction.format(Money(price, currency), airportFee == ApiFareResponse.BookingPriceType.ESTIMATE)
    }
}

private fun ApiOfferedSolution.buildSolution(
    formatMoneyAction: FormatMoneyAction,
    timeFormatter: TimeFormatter,
    zoneId: ZoneId,
): RideOffer {
    val legs = hopList.map { it.toLeg() }
    val filteredLegs = legs.filter {
        it.transportMode != ApiOfferedSolution.Hop.TransportMode.WALK &&
            it.transportMode != ApiOfferedSolution.Hop.TransportMode.UNSUPPORTED

    }
    // Interchanges between the legs that are neither walking nor unsupported
    val changes = filteredLegs.size - 1
    // Uses the first time of the first hop's start and the first time of the last hop's end; with
    // no hops, both are null.
    val startTime = hopList.firstOrNull()?.start?.times?.firstOrNull()
    val endTime = hopList.lastOrNull()?.end?.times?.firstOrNull()

    val duration = if (startTime != null && endTime != null) {
        // Whole minutes, truncated: 09:00:00 to 09:29:50 gives 29.
        val durationSec = Duration.between(startTime, endTime).toMinutes()
        TextRef.ofResId(StringRes.summary_minutes, durationSec)
    } else {
        TextRef.EMPTY
    }

    val solutionId = id

    val price = fare?.toFare(formatMoneyAction) ?: TextRef.EMPTY

    // Three kept legs give two interchanges. One kept leg gives 0 and no kept legs give -1, and
    // both fall to empty text.
    val changesText = if (changes > 0) {
        TextRef.ofQuantity(IntResources.num_interchanges, changes, changes)
    } else {
        TextRef.EMPTY
    }
    val startTimeText = TextRef.ofString(getStartTime(startTime, timeFormatter, zoneId).toString())
    // Sums only walking hops, treating durations as seconds and truncating to whole minutes. For
    // example, 130 s + 50 s = 180 s gives 3. With no walking hops this still yields a 0-minute
    // text.
    val footpathDuration =
        TextRef.ofResId(
            StringRes.summary_minutes,
            hopList.filter { it.transportMode == ApiOfferedSolution.Hop.TransportMode.WALK }
                .sumOf { it.duration }
                .toDuration(DurationUnit.SECONDS)
                .inWholeMinutes,
        )

    // The mixed case is checked first because a mixed hop list would also match each single-mode
    // branch. A list with neither mode gets no tracking event.
    val connectEvent = when {
        hopList.isDrtAndTransit -> ConnectSelectDRTandPTCtaTap
        hopList.containsDrtTransitMode -> SelectDrtCtaTapEvent
        hopList.containsTransitTransitMode -> ConnectSelectPTCtaTap

        else -> null
    }

    return RideOffer(
        id = solutionId,
        startTimeText = startTimeText,
        fareText = price,
        changeNumText = changesText,
        durationText = duration,
        walkDurationText = footpathDuration,
        hops = filteredLegs,
        trackEvent = connectEvent,
    )
}

// A zero list price shows the free-fare text; the price type tells whether the amount is an estimate.
private val ApiFareResponse.walkEstimate: Boolean get() = price.amount == 0
/**
 * Returns bookingPriceType unchanged; toFare compares it against ESTIMATE.
 */
private val ApiFareResponse.airportFee: ApiFareResponse.BookingPriceType get() = bookingPriceType
