/*
 * Turns an EldeZo (rides, per-ride results and a base ride id) into display text and row states.
 * Each ride is matched to its result by ride id, and the ride whose id equals baseRideId counts as
 * rebooked. Dates and times are formatted in the time zone of the ride's product, read from the
 * bootstrap data, or else the time provider's current zone. A ride's headline uses its first
 * origin time, else its first destination time. Failing both, it combines a date from the result
 * with the base ride's start time.
 */
package app.elrabex

import com.dormeria.domain.ride.models.EldeZo
import com.dormeria.lib.api.models.ApiRideResponse
import address.AddressFormatter
import icons.Icons as StatusIcons
import bootstrap.BootstrapRepository
import bootstrap.loadBootstrap
import resources.StringRes
import text.TextRef
import timeformat.TimeFormatter
import timeformat.TimeFormatter.TimeStyle
import clock.TimeProvider
import java.time.LocalDateTime
import java.time.ZoneId

class DefaultElraBexFormatter(
    private val timeFormatter: TimeFormatter,
    private val timeProvider: TimeProvider,
    private val addressFormatter: AddressFormatter,
    private val bootstrapRepository: BootstrapRepository
) : ElraBexFormatter {
    override suspend fun formatDateListText(eldeZo: EldeZo): TextRef {
        // mapNotNull drops rides that have neither a result date nor an origin display time, and
        // joinToString joins the rest with its default ", " separator.
        val dateList = eldeZo.rides.mapNotNull { ride ->
            val rideDate = eldeZo.results.find { result ->
                result.rideId == ride.id
            }?.rideDate
            // A matching result's rideDate takes precedence over the ride's own first origin time.
            if (rideDate != null) {
                timeFormatter.formatDate(
                    localDate = rideDate,
                    zoneId = getTimeZone(ride.productId),
                    style = TimeStyle.DATE_MEDIUM,
                )
            } else {
                ride.origin.displayTimes.firstOrNull()?.let { startTime ->
                    timeFormatter.formatInstant(
                        time = startTime,
                        zoneId = getTimeZone(ride.productId),
                        style = TimeStyle.DATE_MEDIUM,
                    )
                }
            }
        }.joinToString()

        return TextRef.text(dateList)
    }

    override fun formatOriginToDestinationText(eldeZo: EldeZo): TextRef {
        val baseRide = eldeZo.rides.firstOrNull { ride ->
            eldeZo.baseRideId == ride.id
        } ?: return TextRef.EMPTY

        val departureText = addressFormatter.formatAddressable(baseRide.origin)
        val destinationText = addressFormatter.formatAddressable(baseRide.destination)

        return TextRef.resource(StringRes.eldeZoRoute, departureText, destinationText)
    }

    override suspend fun formatRideRows(
        eldeZo: EldeZo
    ): List<ElraBexState.Content.RideRow> {
        // Null if the base ride is not among the rides, as in formatOriginToDestinationText; then
        // no ride counts as rebooked.
        val baseRide = eldeZo.rides.firstOrNull { ride -> ride.id == eldeZo.baseRideId }

        return eldeZo.rides.map { ride ->
            val result = eldeZo.results.find { result -> result.rideId == ride.id }

            val isRebooked = ride == baseRide

            val (status, icon) = resultStatus(
                result = result,
                isRebooked = isRebooked,
                saverName = ride.cancellationReasonTranslated,
            )
            // When a result exists, isBooked follows its processed and success flags. Otherwise
            // only the base ride counts as booked.
            ElraBexState.Content.RideRow(
                headlineText = formatHeadline(ride, baseRide, result),
                statusText = status,
                statusIconRes = icon,
                rideId = ride.id,
                isBooked = if (result != null) result.isRideSuccessful() else isRebooked,
            )
        }
    }

    private fun resultStatus(
        result: EldeZo.Result?,
        isRebooked: Boolean,
        saverName: String?
    ): Pair<TextRef, Int> {
        return when {
            // Branch order matters. A non-empty cancellation reason overrides everything and gets
            // the failed icon. The base ride then shows as booked even if its result is pending or
            // failed.
            !saverName.isNullOrEmpty() -> {
                TextRef.text(saverName) to StatusIcons.failed
            }
            isRebooked -> {
                TextRef.resource(StringRes.statusBooked) to StatusIcons.booked
            }
            // There's no result at all
            result == null -> {
                TextRef.resource(StringRes.statusNoResult) to StatusIcons.noResult
            }
            // There's a result and it's not processed yet.
            !result.processed -> {
                TextRef.resource(StringRes.statusPending) to StatusIcons.pending
            }
            // The result is processed and rebooking was successful.
            result.bookingSuccess == true && result.rideCreateSuccess == true -> {
                // Both flags must be exactly true. A null flag falls through to the failed branch.
                TextRef.resource(StringRes.statusBooked) to StatusIcons.booked
            }
            else -> {
                TextRef.resource(StringRes.statusFailed) to StatusIcons.failed
            }
        }
    }

    private suspend fun formatHeadline(
        ride: ApiRideResponse,
        baseRide: ApiRideResponse?,
        result: EldeZo.Result?,
    ): TextRef {

        // Origin time comes first, then destination time. For example, a ride with no origin times
        // but one destination time uses that destination time.
        val referenceInstant = ride.origin.displayTimes.firstOrNull() ?: ride.destination.displayTimes.firstOrNull()
        val headline = if (referenceInstant == null) {
            // if we don't have the reference we need to fallback to the result
            fallbackHeadline(ride, baseRide, result)
        } else {
            timeFormatter.formatInstant(
                time = referenceInstant,
                zoneId = getTimeZone(ride.productId),
                style = TimeStyle.DAY_SHORT_TIME
            )
        }

        return TextRef.text(headline.toString())
    }

    private suspend fun fallbackHeadline(
        ride: ApiRideResponse,
        baseRide: ApiRideResponse?,
        result: EldeZo.Result?
    ): String {
        // Without a base ride or its origin times the headline is empty.
        val baseRideStartTime = baseRide?.origin?.displayTimes?.firstOrNull() ?: return ""
        // Without a result date, the date comes from the base ride's start instant, converted to a
        // local date in this ride's product zone.
        val rideDate = result?.rideDate ?: run {
            LocalDateTime.ofInstant(
                baseRideStartTime,
                getTimeZone(productId = ride.productId)
            ).toLocalDate()
        }

        val dateString = timeFormatter.formatDate(
            localDate = rideDate,
            zoneId = getTimeZone(productId = ride.productId),
            style = TimeStyle.DAY_SHORT
        )

        // The time part always comes from the base ride's start, in the base ride's product zone,
        // so the headline shows the base ride's clock time.
        val timeString = timeFormatter.formatInstant(
            time = baseRideStartTime,
            zoneId = getTimeZone(baseRide.productId),
            style = TimeStyle.TIME
        )

        return "$dateString $timeString"
    }

    /**
     * Unlike resultStatus, this also requires processed to be true, not just both success flags.
     */
    private fun EldeZo.Result.isRideSuccessful(): Boolean {
        return processed && rideCreateSuccess == true && bookingSuccess == true
    }

    /**
     * Bootstrap data is loaded on each call. The current zone is used when the bootstrap is null,
     * the product is not found, or the product has no time zone.
     */
    private suspend fun getTimeZone(productId: String): ZoneId {
        return bootstrapRepository.loadBootstrap()?.products
            ?.find { it.id == productId }
            ?.timeZone
            ?: timeProvider.currentZoneId()
    }
}
