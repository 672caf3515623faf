/*
 * Decides whether a product can be booked for a requested time. A departure right away depends
 * only on the product's ad-hoc flag. A fixed time is checked against the provider's current time
 * and the product's prebooking window, and the result is Available or a specific reason it is
 * unavailable.
 */
package app.ride.creation

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.lib.api.models.ApiProduct
import clock.TimeProvider

class BookingTimeResolver(private val timeProvider: TimeProvider) : BookingAvailabilityChecker {

    override fun checkAvailability(bookingTime: BookingTime, product: ApiProduct): BookingAvailabilityChecker.Availability =
        when (bookingTime) {
            BookingTime.DepartNow -> {
                if (product.adHocBookable) {
                    BookingAvailabilityChecker.Availability.Available
                } else {
                    BookingAvailabilityChecker.Availability.Unavailable.AdHocNotPossible
                }
            }
            is BookingTime.Fixed -> {
                val now = timeProvider.now()
                val time = bookingTime.time
                val window = forProduct(product)

                // A product without a window can never be prebooked, whatever prebookable returns.
                if (!product.prebookable || window == null) {
                    BookingAvailabilityChecker.Availability.Unavailable.PrebookingNotPossible
                } else {
                    // The checks run in order, so a past time reports InPast even if it is also
                    // before the window start. Both bounds are inclusive: with a 30-minute to
                    // 2-day window, 10 minutes ahead is TooEarly, exactly 30 minutes ahead is
                    // Available, and 2 days plus a minute is TooLate.
                    when {
                        time < now-> BookingAvailabilityChecker.Availability.Unavailable.InPast
                        time < now + window.start -> BookingAvailabilityChecker.Availability.Unavailable.TooEarly
                        time > now + window.endInclusive -> BookingAvailabilityChecker.Availability.Unavailable.TooLate
                        else -> BookingAvailabilityChecker.Availability.Available
                    }
                }
            }
        }
}
