package app.ride.creation

import com.dormeria.lib.api.models.ApiProduct
import java.time.Duration

/**
 * Range of advance durations in which the product can be pre-booked, or null when the product
 * doesn't support pre-booking or has no complete pre-booking threshold.
 */
internal fun forProduct(product: ApiProduct): ClosedRange<Duration>? {
    return buildPreBookingDuration(product)
}

private fun buildPreBookingDuration(product: ApiProduct): ClosedRange<Duration>? {
    val minAdvanceSeconds = product.rideOptions.preBookingThreshold?.minSeconds
    val maxAdvanceSeconds = product.rideOptions.preBookingThreshold?.maxSeconds

    // Both bounds must be present: a threshold with only one of them gives null, as for a product
    // without pre-booking. For example, min 3600 and max 86400 give 1h..24h.
    return if (product.prebookable && minAdvanceSeconds != null && maxAdvanceSeconds != null) {
        Duration.ofSeconds(minAdvanceSeconds.toLong())..Duration.ofSeconds(maxAdvanceSeconds.toLong())
    } else {
        null
    }
}
