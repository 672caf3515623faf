/*
 * Turns a RideBooking into the styled text lines and the title shown for a ride in a list.
 * formatRideDetails picks four line builders according to ChargeStatus. Each builder uses
 * buildSpannedString to pair a label coloured with Colors.labelText and a value coloured with
 * Colors.valueText. Builders that need pickup data return null and log a warning when that data is
 * absent, so the returned list can hold nulls. Fares go through FormatMoneyAction, payment methods
 * through PaymentMethodMapperSource, and instants through TimeFormatter in the product's time
 * zone.
 */
package failedpayment

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color

import app.logging.Logger
import app.logging.Severity

import app.ride.payment.ChargeStatus
import com.dormeria.lib.api.models.ApiBookingState as RideState

import address.AddressFormatter

import ixvilin.list.RideBooking

import com.dormeria.lib.api.models.ApiFareResponse
import com.dormeria.lib.api.models.ApiPaymentState as RidePayment

import app.payment.FormatMoneyAction
import app.payment.PaymentMethodMapperSource

import app.payment2.toPaymentMethod

import money.Money

import design.Colors

import resources.StringRes

import text.TextRef

import timeformat.TimeFormatter
import timeformat.TimeFormatter.TimeStyle

import util.TimeRangeFormatter

import java.time.Duration
import java.util.Locale

internal class RideBookingItemFormatter(
    private val context: Context,
    private val timeFormatter: TimeFormatter,
    private val addressFormatter: AddressFormatter,
    private val formatPaymentMethodAction: PaymentMethodMapperSource,
    private val formatMoneyAction: FormatMoneyAction,
) : RideItemFormatter {
    /**
     * Returns four entries in the order listed. Any entry may be null where its builder has
     * nothing to show, for example formatPaymentInfo with RidePayment.None.
     */
    override fun formatRideDetails(rideBooking: RideBooking, rideFilterType: ChargeStatus): List<CharSequence?> = when (rideFilterType) {
        ChargeStatus.PAST -> listOf(
            formatDropoffAddress(rideBooking),
            formatDropoffTime(rideBooking),
            formatPaymentInfo(rideBooking),
            formatStatusLabel(rideBooking),
        )

        ChargeStatus.ACTIVE -> listOf(
            formatPickupTimeSpan(rideBooking),
            formatPickupTime(rideBooking),
            formatPickupAddress(rideBooking),
            formatPaymentInfo(rideBooking)
        )

        // There are no line builders for this status. error() throws IllegalStateException, so
        // callers must not pass FAILED_PAYMENTS here.
        ChargeStatus.FAILED_PAYMENTS ->
            error("${ChargeStatus.FAILED_PAYMENTS} should not be used here!")
    }

    /**
     * When the booking has no pickup, this returns null and logs through logNoPickup rather than
     * producing an empty line.
     */
    private fun formatPickupAddress(rideBooking: RideBooking): CharSequence? {
        return rideBooking.pickup?.let { pickup ->
            buildSpannedString {
                color(ContextCompat.getColor(context, Colors.labelText)) {
                    // The label is lowercased with the device locale, while formatStatusLabel
                    // uppercases with Locale.ROOT. The trailing space separates the label from the
                    // address.
                    append(context.getString(StringRes.fromLabel).lowercase(Locale.getDefault()), " ")
                }
                color(ContextCompat.getColor(context, Colors.valueText)) {
                    append(addressFormatter.formatAddressable(pickup))
                }
            }
        } ?: run {
            logNoPickup(rideBooking)
            null
        }
    }

    private fun formatStatusLabel(rideBooking: RideBooking): CharSequence? = when {
        // A failed payment takes precedence over cancellation, so a cancelled ride whose payment
        // failed shows only the failed-payment label. Any other ride gets null and no status line.
        rideBooking.failedPayment -> context.getString(StringRes.failedPaymentStatus).uppercase(Locale.ROOT)
        rideBooking.state == RideState.CANCELLED -> context.getString(StringRes.cancelledStatus).uppercase(Locale.ROOT)
        else -> null
    }?.let { label ->
        buildSpannedString {
            color(ContextCompat.getColor(context, Colors.statusText)) {
                bold { append(label) }
            }
        }
    }

    /**
     * Builds the from-label line using the booking's origin address.
     */
    private fun formatDropoffAddress(rideBooking: RideBooking): CharSequence =
        buildSpannedString {
            color(ContextCompat.getColor(context, Colors.labelText)) {
                append(context.getString(StringRes.fromLabel), " ")
            }
            color(ContextCompat.getColor(context, Colors.valueText)) {
                append(addressFormatter.formatAddressable(rideBooking.origin))
            }
        }

    /**
     * Maps each RidePayment case to one line. None gives null, Pending and Failed show only a
     * label, Estimate shows the formatted fare, and Charged shows the fare together with the
     * payment method.
     */
    private fun formatPaymentInfo(rideBooking: RideBooking): CharSequence? =
        when (val eta = rideBooking.payment) {
            RidePayment.None -> null

            RidePayment.Pending -> buildSpannedString {
                color(ContextCompat.getColor(context, Colors.labelText)) {
                    append(context.getString(StringRes.paymentPendingLabel))
                }
            }

            RidePayment.Failed -> buildSpannedString {
                color(ContextCompat.getColor(context, Colors.labelText)) {
                    append(context.getString(StringRes.paymentFailedLabel))
                }
            }

            is RidePayment.Estimate -> buildSpannedString {
                color(ContextCompat.getColor(context, Colors.valueText)) {
                    append(
                        calculateFare(
                            formatMoneyAction,
                            eta.amount,
                            eta.currency,
                            eta.fareType
                        ).resolve(context)
                    )
                }
            }

            is RidePayment.Charged -> buildSpannedString {
                color(ContextCompat.getColor(context, Colors.valueText)) {
                    append(
                        context.getString(
                            StringRes.fareWithPaymentMethod,
                            calculateFare(formatMoneyAction, eta.amount, eta.currency, eta.fareType).resolve(context),
                            eta.paymentMethodResponse.toPaymentMethod()?.let { formatPaymentMethodAction.mapPaymentMethod(it).resolve(context) }.orEmpty(),
                        )
                    )
                }
            }
        }

    /**
     * Needs both a pickup and its time. If either is missing, the result is null and
     * logMissingPickup records a warning.
     */
    private fun formatPickupTime(rideBooking: RideBooking): CharSequence? {
        return rideBooking.pickup?.time?.let { time ->
            buildSpannedString {
                color(ContextCompat.getColor(context, Colors.labelText)) {
                    append(context.getString(StringRes.pickupTimeLabel), " ")
                }
                color(ContextCompat.getColor(context, Colors.valueText)) {
                    append(timeFormatter.formatInstant(time, rideBooking.product.timeZone, TimeStyle.TIME))
                }
            }
        } ?: run {
            logMissingPickup(rideBooking)
            null
        }
    }


    private fun formatPickupTimeSpan(rideBooking: RideBooking): CharSequence? {
        // The run branch is taken whenever safeLet yields null, and that case is logged as a
        // missing pickup.
        return TimeRangeFormatter.safeLet(rideBooking.pickup, rideBooking.pickup?.time) { pickup, time ->
            // Shift the pickup time back by the location's time window
            val pickupTime = pickup.displayTimes.firstOrNull() ?: time
            buildSpannedString {
                color(ContextCompat.getColor(context, Colors.labelText)) {
                    append(context.getString(StringRes.pickupWindowLabel), " ")
                }
                color(ContextCompat.getColor(context, Colors.valueText)) {
                    append(timeFormatter.formatInstant(pickupTime, rideBooking.product.timeZone, TimeStyle.TIME))
                }
            }
        } ?: run {
            logMissingPickup(rideBooking)
            null
        }
    }


    /**
     * Builds the to-label line using the destination address; no time is included.
     */
    private fun formatDropoffTime(rideBooking: RideBooking): CharSequence =
        buildSpannedString {
            color(ContextCompat.getColor(context, Colors.labelText)) {
                append(context.getString(StringRes.toLabel), " ")
            }
            color(ContextCompat.getColor(context, Colors.valueText)) {
                append(addressFormatter.formatAddressable(rideBooking.destination))
            }
        }

    /**
     * The boolean argument is true only for BookingPriceType.ESTIMATE, and every other fare type
     * passes false. The Int amount goes into Money unchanged.
     */
    private fun calculateFare(
        formatter: FormatMoneyAction,
        amount: Int,
        currency: String,
        fareType: ApiFareResponse.BookingPriceType
    ) = formatter.format(Money(amount, currency), fareType == ApiFareResponse.BookingPriceType.ESTIMATE)

    /**
     * The origin time is preferred and the destination time is the fallback. If both are null, a
     * warning is logged and the title is TextRef.EMPTY.
     */
    override fun getRideTitle(rideBooking: RideBooking): TextRef {
        val time = rideBooking.origin?.time ?: rideBooking.destination?.time
        return if (time == null) {
            logMissingTimes(rideBooking)
            TextRef.EMPTY
        } else {
            TextRef.CREATOR.toRef(
                timeFormatter.formatInstant(time, rideBooking.product.timeZone, TimeStyle.DAY_SHORT_TIME)
                    .toString()
            )
        }
    }

    private fun logMissingTimes(rideBooking: RideBooking) {
        // The isLoggable check means the message string is built only when WARN logging is
        // enabled; the other two log helpers follow the same pattern.
        if (Logger.isLoggable(Severity.WARN)) {
            Logger.warn(
                this,
                "Origin time as well as destination time is empty." +
                        "state=${rideBooking.state}, origin=${rideBooking.origin}, destination=${rideBooking.destination}",
                null
            )
        }
    }

    /**
     * Called only from formatPickupAddress, when the whole pickup is null.
     */
    private fun logNoPickup(rideBooking: RideBooking) {
        if (Logger.isLoggable(Severity.WARN)) {
            Logger.warn(
                this,
                "No pickup found. id=${rideBooking.rideId}, state=${rideBooking.state}",
                null
            )
        }
    }

    /**
     * Shared by formatPickupTime and formatPickupTimeSpan. Because the message includes the
     * pickup, a pickup that is present but has no time can be told apart from a missing one.
     */
    private fun logMissingPickup(rideBooking: RideBooking) {
        if (Logger.isLoggable(Severity.WARN)) {
            Logger.warn(
                this,
                "Pickup or pickup time is empty. id=${rideBooking.rideId}, state=${rideBooking.state}, pickup=${rideBooking.pickup}",
                null
            )
        }
    }
}
