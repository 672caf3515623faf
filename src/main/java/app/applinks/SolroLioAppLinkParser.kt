package app.applinks

import android.content.Intent
import app.applinks.api.AppLinkParser
import app.booking.state.Creation
import app.booking.state.Destination
import bootstrap.BootstrapRepository
import bootstrap.fetchBootstrap
import app.environment.AppEnvironment
import app.logging.Logger
import app.logging.Severity
import app.map.Coordinate
import clock.TimeProvider
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting

/**
 * Parser of app links pointing to the ride creation page.
 *
 * For instance, parse deep links to prefill the form of the ride creation page.
 * https://environment.domain/create_ride?origin_lat=52.4698&origin_lng=13.3808&destination_lat=52.5022&destination_lng=13.4009&product_id=1&departure_time=2021-10-15T10:09:15Z
 */
class SolroLioAppLinkParser(
    private val host: String,
    private val bootstrapRepository: BootstrapRepository,
    private val timeProvider: TimeProvider,
) : AppLinkParser {

    override suspend fun parse(intent: Intent): Destination? {
        // Only https links on this host with the exact path /create_ride are handled; any other
        // intent yields null.
        val uri = SolroLioUriUtils.getAppLinkUri(intent, host) ?: return null
        // If we've got this far, we have a URI pointing to the ride creation page

        // If there's no query parameters we return the ride creation page without pre-filled values.
        if (uri.queryParameterNames.isEmpty()) return Creation()

        // We have parameters. We now expect to have the necessary parameters.
        // If they are missing or invalid, parsing fails and no destination is returned.
        val bootstrap = fetchBootstrap(bootstrapRepository)
        // Without a bootstrap there are no products, so no product is found and no lead time is
        // applied.
        val products = bootstrap?.products.orEmpty()
        // Coordinates are parsed before the booking time, so a missing coordinate is reported even
        // when the time is also invalid.
        return try {
            val productId = SolroLioUriUtils.getProductId(uri)
            // An absent or unknown product_id falls back to the first product for the lead time,
            // but Creation still receives the raw productId from the URI.
            val product = products.find { it.id == productId } ?: products.firstOrNull()

            val originCoordinate = Coordinate(
                latitude = SolroLioUriUtils.getDoubleParameter(uri, "origin_lat"),
                longitude = SolroLioUriUtils.getDoubleParameter(uri, "origin_lng"),
            )
            val destinationCoordinate = Coordinate(
                latitude = SolroLioUriUtils.getDoubleParameter(uri, "destination_lat"),
                longitude = SolroLioUriUtils.getDoubleParameter(uri, "destination_lng"),
            )

            // Lead time is read as seconds. For example, 900 makes the earliest accepted time now
            // plus 15 minutes.
            val minimumLeadTime = product?.rideOptions?.preBookingThreshold?.minimum
            val bookingTimeDefault = minimumLeadTime?.let { timeProvider.now().plusSeconds(it.toLong()) }
                ?: timeProvider.now()
            // Falls back to departing now when neither time is given, both are given, or the time
            // is not strictly after the lead-time default. An unparseable time throws instead.
            val bookingTime = SolroLioUriUtils.getBookingTime(uri, bookingTimeDefault)
                ?: BookingTime.DepartNow
            Creation(
                productId = productId,
                origin = Setting.Confirmed(originCoordinate),
                destination = Setting.Confirmed(destinationCoordinate),
                bookingTime = Setting.Confirmed(bookingTime),
            )
        } catch (exception: MissingParameterException) {
            // No throwable is passed because the parse fails only on absence or a non-numeric
            // value, which has no underlying error.
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(
                    this,
                    "DeepLink parsing failed. Missing query parameter '${exception.name}', URI: $uri",
                    null,
                )
            }
            // Once parameters are present, failing to parse them rejects the link entirely instead
            // of opening an empty form.
            null
        } catch (exception: InvalidParameterException) {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(
                    this,
                    "DeepLink parsing failed. Invalid parameter '${exception.name}', URI: $uri",
                    exception,
                )
            }
            null
        }
    }

    class Factory {
        fun create(
            environment: AppEnvironment,
            bootstrapRepository: BootstrapRepository,
            timeProvider: TimeProvider
        ): AppLinkParser {
            // Only the host comes from the environment; the scheme is fixed to https in
            // SolroLioUriUtils.
            return SolroLioAppLinkParser(environment.host, bootstrapRepository, timeProvider)
        }
    }
}
