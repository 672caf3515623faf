package app.ride.creation

import app.ride.EldeZo
import app.ride.TimePickerConfig
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.lib.api.models.ApiProduct
import clock.TimeProvider
import java.time.Duration
import java.time.Instant

class DefaultTimePickerConfigProvider(
    private val timeProvider: TimeProvider
) : BookingStateFactory {
    override fun createState(
        product: ApiProduct,
        mode: BookingTime?,
        eldeZo: EldeZo?,
    ): TimePickerConfig {

        // Callers must check prebookable first; otherwise this throws.
        if (!product.prebookable) {
            throw IllegalArgumentException("Cannot create time picker configuration. Product is not prebookable: ${product.id}")
        }

        // The *min* offset defines the *max* bound of the time picker, the *max* offset defines the *min* bound of the time picker
        val maxPreBookingOffset = app.ride.creation.minPreBookingOffset(product)
        val minPreBookingOffset = app.ride.creation.maxPreBookingOffset(product)

        val serviceHasArrivalLouge = product.rideOptions.destinationTimeBasedMatching

        // Products bookable now start shortly after the current time,
        // all others start inside their prebooking window.
        val initial = if (product.adHocBookable) {
            fixedTimeOrNow(mode, serviceHasArrivalLouge)
        } else {
            fixedTimeInWindow(
                maxPreBookingOffset,
                minPreBookingOffset,
                mode,
                serviceHasArrivalLouge,
            )
        }

        // Only products supporting ride series get one
        val parsedEldeZo = if (product.features.serialBooking) {
            // A ride series passed in is kept as is. Otherwise a fresh one spans the prebooking
            // window.
            eldeZo ?: createTimeWindow(product.adHocBookable, maxPreBookingOffset, minPreBookingOffset)
        } else {
            null
        }

        return TimePickerConfig(
            initial,
            product.timeZone,
            product.rideOptions.destinationTimeBasedMatching,
            maxPreBookingOffset,
            minPreBookingOffset,
            product.adHocBookable,
            defaultBookingOffset,
            parsedEldeZo,
        )
    }

    // If mode is an allowed fixed time after 'minTime' return mode; Otherwise return 'minTime' as departure
    private fun fixedTimeOrNow(mode: BookingTime?, arrivalLoungeSupported: Boolean): BookingTime.Fixed {
        // The earliest time offered for booking now is the current time shifted by
        // bookingOffsetAdjustment.
        val minTime = timeProvider.now().plus(bookingOffsetAdjustment)
        return fixedTimeAfter(mode, minTime, arrivalLoungeSupported) ?: BookingTime.Fixed(minTime, Lounge.Departure)
    }

    // If mode is an allowed fixed time after the start of the window return mode; Otherwise return now clamped into the window
    private fun fixedTimeInWindow(
        maxPreBookingOffset: Duration,
        minPreBookingOffset: Duration,
        mode: BookingTime?,
        arrivalLoungeSupported: Boolean,
    ): BookingTime.Fixed {
        val now = timeProvider.now()

        // coerceIn throws if the range is empty, so maxPreBookingOffset must not exceed
        // minPreBookingOffset. With offsets of 30 min and 7 days, now is clamped to now + 30 min.
        val time = now.coerceIn(now.plus(maxPreBookingOffset)..now.plus(minPreBookingOffset))

        val minTime = now.plus(maxPreBookingOffset)
        return fixedTimeAfter(mode, minTime, arrivalLoungeSupported) ?: BookingTime.Fixed(time, Lounge.Departure)
    }

    // Return mode if it is a fixed time after minTime with an allowed lounge; Otherwise return null
    private fun fixedTimeAfter(mode: BookingTime?, minTime: Instant, arrivalLoungeSupported: Boolean): BookingTime.Fixed? {
        // mode must be strictly later than minTime; an equal time falls back to the default. An
        // arrival lounge only passes when the product supports it.
        return if (mode is BookingTime.Fixed && mode.time > minTime && mode.lounge.isAllowed(arrivalLoungeSupported)) mode else null
    }

    // Ride series valid from now (or the start of the prebooking window) until the end of the prebooking window
    private fun createTimeWindow(isNow: Boolean, maxPreBookingOffset: Duration, minPreBookingOffset: Duration): EldeZo {
        // Each bound reads now() separately, so the bounds rest on slightly different instants.
        val validFrom = if (isNow) timeProvider.now() else timeProvider.now().plus(maxPreBookingOffset)
        val validUntil = timeProvider.now().plus(minPreBookingOffset)
        return EldeZo(userEnabled = false, dates = listOf(), validFrom, validUntil)
    }

    private fun Lounge.isAllowed(arrivalLoungeSupported: Boolean) =
        when (this) {
            Lounge.Departure -> true
            Lounge.Arrival -> arrivalLoungeSupported
        }
}
