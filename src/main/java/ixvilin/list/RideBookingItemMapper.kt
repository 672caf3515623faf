/*
 * Turns single ride bookings and series bookings into list row models whose texts are all TextRef
 * values. Both public mappers share the same fallback for a start time: the origin's first display
 * time, else the destination's, else a logged warning and an empty text. Times go through the
 * injected TimeFormatter in the booking product's time zone. Payment text depends on the payment
 * state: charged fares combine the formatted amount with the payment method, and estimates show
 * only the amount. The class keeps no state between calls.
 */
package ixvilin.list

import address.AddressFormatter
import app.logging.Logger
import app.logging.Severity
import app.payment.FormatMoneyAction
import app.payment.PaymentMethodMapperSource
import money.Money
import app.payment2.toPaymentMethod
import app.ride.payment.ChargeStatus
import com.dormeria.lib.api.models.ApiBookingState as RideState
import resources.StringRes
import ixvilin.list.RideListItem.RideItem
import ixvilin.list.RideListItem.EldeZoItem
import com.dormeria.lib.api.models.ApiFareResponse
import com.dormeria.lib.api.models.ApiPaymentState
import text.TextRef
import text.TextRef.CREATOR.asNumberRef
import text.TextRef.CREATOR.asResourceRef
import timeformat.TimeFormatter

internal class RideBookingItemMapper(
    private val timeFormatter: TimeFormatter,
    private val addressFormatter: AddressFormatter,
    private val formatPaymentMethodAction: PaymentMethodMapperSource,
    private val formatMoneyAction: FormatMoneyAction
) : RideItemMapper {

    override fun mapToRideItem(
        rideBooking: RideBooking,
        rideFilterType: ChargeStatus
    ): RideItem {
        return when (rideFilterType) {
            // Callers must not pass FAILED_PAYMENTS: error() throws IllegalStateException. Only
            // PAST and ACTIVE produce a row, and both map the same way.
            ChargeStatus.FAILED_PAYMENTS -> error("${ChargeStatus.FAILED_PAYMENTS} should not be used here!")
            ChargeStatus.PAST, ChargeStatus.ACTIVE -> RideItem(
                rideId = rideBooking.rideId,
                moreOptions = rideBooking.moreOptions,
                headline = departureTime(rideBooking),
                fromText = addressFormatter.formatAddressable(rideBooking.origin),
                toText = addressFormatter.formatAddressable(rideBooking.destination),
                paymentText = paymentMethod(rideBooking),
                isPartOfSeries = rideBooking.eldeZoId != null,
                sectionHeader = arrivalTime(rideBooking),
                cancelledOrFailedPaymentText = cancelledMessage(rideBooking)
            )
        }
    }

    override fun mapToEldeZoItem(eldeZoBooking: EldeZoBooking): EldeZoItem {
        return EldeZoItem(
            seriesId = eldeZoBooking.seriesId,
            headline = seriesTime(eldeZoBooking),
            fromText = addressFormatter.formatAddressable(eldeZoBooking.origin),
            toText = addressFormatter.formatAddressable(eldeZoBooking.destination),
            ridesInSeriesText = seriesCount(eldeZoBooking)
        )
    }

    /**
     * A failed payment takes precedence over cancellation, so a cancelled booking whose payment
     * failed shows the failed-payment label. Any other booking gets null and shows no status text.
     */
    private fun cancelledMessage(rideBooking: RideBooking): TextRef? = when {
        rideBooking.failedPayment -> StringRes.failedPaymentLabel.asResourceRef()

        rideBooking.state == RideState.CANCELLED -> StringRes.cancelledLabel.asResourceRef()

        else -> null
    }

    private fun formatFare(
        moneyAction: FormatMoneyAction,
        amount: Int,
        currency: String,
        fareType: ApiFareResponse.BookingPriceType
    ): TextRef = moneyAction.format(
        Money(
            amount = amount,
            currency = currency
        ),
        withLabel = fareType == ApiFareResponse.BookingPriceType.ESTIMATE
    )

    private fun departureTime(rideBooking: RideBooking): TextRef =
        (rideBooking.origin.displayTimes.firstOrNull() ?: rideBooking.destination.displayTimes.firstOrNull()
        ?: run {
            // The warning lists the booking id, state and both locations, which helps trace
            // bookings that have no usable time.
            logMissingBookingTime(rideBooking)
            // This return leaves departureTime itself, not just the run block, so nothing is
            // formatted when both time lists are empty.
            return TextRef.EMPTY
        })
            .let { departureTime ->
                timeFormatter.formatInstant(
                    time = departureTime,
                    zoneId = rideBooking.product.timeZone,
                    style = TimeFormatter.TimeStyle.DAY_SHORT_TIME
                )
            }
            .toString().asNumberRef()

    /**
     * The headline combines three parts: the start day from the first display time, the end day
     * from the latest additional date, and the time of day, again from the first display time.
     */
    private fun seriesTime(eldeZoBooking: EldeZoBooking): TextRef =
        (eldeZoBooking.origin.displayTimes.firstOrNull() ?: eldeZoBooking.destination.displayTimes.firstOrNull()
        ?: run {
            logMissingSeriesTime(eldeZoBooking)
            // This exits seriesTime directly with an empty text, so the date range is never built.
            return TextRef.EMPTY
        })
            .let { firstStartTime ->
                val startDay = timeFormatter.formatInstant(
                    time = firstStartTime,
                    zoneId = eldeZoBooking.product.timeZone,
                    style = TimeFormatter.TimeStyle.DAY_MONTH
                ).toString()

                // Precondition: additionalDates must not be empty, because Kotlin's max() throws
                // NoSuchElementException on an empty collection.
                val endDate = eldeZoBooking.additionalDates.max()
                val endDay = timeFormatter.formatDate(
                    localDate = endDate,
                    zoneId = eldeZoBooking.product.timeZone,
                    style = TimeFormatter.TimeStyle.DAY_MONTH
                ).toString()

                val time = timeFormatter.formatInstant(
                    time = firstStartTime,
                    zoneId = eldeZoBooking.product.timeZone,
                    style = TimeFormatter.TimeStyle.TIME
                ).toString()

                StringRes.seriesDateRange.asResourceRef(startDay, endDay, time)
            }

    /**
     * The first ride counts on top of the additional dates, so three additional dates give a count
     * of 4.
     */
    private fun seriesCount(eldeZoBooking: EldeZoBooking): TextRef =
        StringRes.seriesRideCount.asResourceRef(eldeZoBooking.additionalDates.size + 1)

    private fun paymentMethod(rideBooking: RideBooking): TextRef? =
        when (val payment = rideBooking.payment) {
            // A booking with no payment state gets null, so the row shows no payment text at all.
            ApiPaymentState.None -> null
            ApiPaymentState.Failed -> StringRes.paymentFailedLabel.asResourceRef()
            ApiPaymentState.Pending -> StringRes.paymentPendingLabel.asResourceRef()
            is ApiPaymentState.Charged -> {

                val costText = formatFare(
                    moneyAction = formatMoneyAction,
                    amount = payment.amount,
                    currency = payment.currency,
                    fareType = payment.fareType
                )

                // If the response yields no payment method, an empty text takes its place, so a
                // charged booking still shows its cost.
                val paymentMethodText = payment.paymentMethodResponse.toPaymentMethod()?.let {
                    formatPaymentMethodAction.mapPaymentMethod(it)
                } ?: ""

                StringRes.paymentChargedWithMethod.asResourceRef(costText, paymentMethodText)
            }
            is ApiPaymentState.Estimate -> {
                // An estimate shows only the formatted amount, without a payment method.
                formatFare(
                    moneyAction = formatMoneyAction,
                    amount = payment.amount,
                    currency = payment.currency,
                    fareType = payment.fareType
                )
            }
        }

    private fun arrivalTime(rideBooking: RideBooking): TextRef {
        // This uses the same origin-then-destination fallback as departureTime, but the result is
        // formatted as month and year for use as the section header.
        val arrivalTime = rideBooking.origin.displayTimes.firstOrNull()
            ?: rideBooking.destination.displayTimes.firstOrNull()
            ?: run {
                logMissingBookingTime(rideBooking)
                return TextRef.EMPTY
            }
        return timeFormatter.formatInstant(
            arrivalTime,
            rideBooking.product.timeZone,
            TimeFormatter.TimeStyle.MONTH_YEAR
        ).toString().asNumberRef()
    }

    private fun logMissingBookingTime(rideBooking: RideBooking) {
        // The WARN check comes first so the message and its fields are only built when the warning
        // will be logged.
        if (Logger.isLoggable(Severity.WARN)) {
            val bookingId = rideBooking.rideId
            val bookingState = rideBooking.state
            val originLocation = rideBooking.origin
            val destinationLocation = rideBooking.destination
            Logger.warn(
                rideBooking,
                "Origin time as well as destination time is empty for ride booking.id=$bookingId " +
                  "state=$bookingState, origin=$originLocation, destination=$destinationLocation",
                null
            )
        }
    }

    /**
     * This mirrors logMissingBookingTime for series, logging the series id because a series has no
     * single state.
     */
    private fun logMissingSeriesTime(eldeZoBooking: EldeZoBooking) {
        if (Logger.isLoggable(Severity.WARN)) {
            val bookingId = eldeZoBooking.seriesId
            val originLocation = eldeZoBooking.origin
            val destinationLocation = eldeZoBooking.destination
            Logger.warn(
                eldeZoBooking,
                "Origin time as well as destination time is empty for ride series booking.id=$bookingId " +
                  "origin=$originLocation, destination=$destinationLocation",
                null
            )
        }
    }
}
