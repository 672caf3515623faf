package app.ride.creation

import com.dormeria.lib.api.models.ApiProduct
import java.time.Duration

/**
 * Earliest pre booking offset of the given product, taken from its pre booking threshold.
 */
fun minPreBookingOffset(product: ApiProduct): Duration = calculateMinOffset(product)

/**
 * Latest pre booking offset of the given product, taken from its pre booking threshold
 * and extended by [bookingOffsetAdjustment].
 */
fun maxPreBookingOffset(product: ApiProduct): Duration = calculateMaxOffset(product)

/**
 * The threshold value is read as seconds. This throws IllegalArgumentException when
 * preBookingThreshold or its min is null.
 */
private fun calculateMinOffset(product: ApiProduct): Duration {
    val preBookingThreshold = product.rideOptions.preBookingThreshold
    return Duration.ofSeconds(
        requireNotNull(preBookingThreshold?.minSeconds) {
            "Cannot calculate pre booking offset. preBookingThreshold is null"
        }.toLong(),
    )
}

/**
 * For example, a max of 3600 seconds gives 60 minutes plus 5, so 65 minutes. This throws when the
 * threshold or its max is null.
 */
private fun calculateMaxOffset(product: ApiProduct): Duration {
    val preBookingThreshold = product.rideOptions.preBookingThreshold
    return Duration.ofSeconds(
        requireNotNull(preBookingThreshold?.maxSeconds) {
            "Cannot calculate pre booking offset. preBookingThreshold is null"
        }.toLong(),
    ) + bookingOffsetAdjustment
}

/**
 * Added to the maximum pre booking offset
 */
val bookingOffsetAdjustment: Duration = Duration.ofMinutes(5)

val defaultBookingOffset: Duration = Duration.ofMinutes(5)
