/*
 * Turns a ride-creation deep link into a prefilled Creation destination. parse checks the intent
 * URI against the injected scheme and authority and the /createRide path. It then reads four
 * coordinates and an optional booking time through QueryParameterUtils. It returns null when the
 * link does not match or a parameter fails. Factory builds the parser with the scheme and
 * authority read from string resources.
 */
package app.applinks

import android.content.Intent
import android.content.res.Resources
import app.applinks.api.AppLinkParser
import app.booking.state.Creation
import app.booking.state.Destination
import app.logging.Logger
import app.logging.Severity
import app.map.Coordinate
import resources.StringRes
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting

/**
 * Parser of app links pointing to the ride creation page.
 *
 * For instance, parse deep links to prefill the form of the ride creation page.
 * <scheme>://<authority>/createRide?origin_lat=52.4698&origin_lng=13.3808&destination_lat=52.5022&destination_lng=13.4009
 */
class CreateRideAppLinkParser(
    private val scheme: String,
    private val authority: String,
) : AppLinkParser {

    /**
     * Unlike SolroLioAppLinkParser, the scheme and authority come from string resources and
     * the path is /createRide.
     */
    override suspend fun parse(intent: Intent): Destination? {
        // An intent without data cannot be an app link, so there is no destination.
        val uri = intent.data ?: return null

        // All three parts must match exactly; any other link falls through to the null return
        // below.
        if (uri.scheme == scheme &&
            uri.authority == authority &&
            uri.path == "/createRide"
        ) {
            try {
                // A non-numeric value throws MissingParameterException just as an absent one does,
                // which ends the whole parse.
                val origin = Coordinate(
                    latitude = QueryParameterUtils.getDoubleParameter(uri, "origin_lat"),
                    longitude = QueryParameterUtils.getDoubleParameter(uri, "origin_lng"),
                )
                val destination = Coordinate(
                    latitude = QueryParameterUtils.getDoubleParameter(uri, "destination_lat"),
                    longitude = QueryParameterUtils.getDoubleParameter(uri, "destination_lng"),
                )

                // A missing time, or both departure and arrival times, gives null and so departing
                // now; a malformed time throws InvalidParameterException instead.
                val bookingTime = QueryParameterUtils.getBookingTime(uri) ?: BookingTime.DepartNow
                return Creation(
                    origin = Setting.Confirmed(origin),
                    destination = Setting.Confirmed(destination),
                    bookingTime = Setting.Confirmed(bookingTime),
                )
            } catch (exception: MissingParameterException) {
                // Missing parameters are logged without a cause, unlike the invalid case below,
                // which keeps the parse exception.
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(
                        this,
                        "DeepLink parsing failed. Missing query parameter '${exception.name}', URI: $uri",
                        null,
                    )
                }
            } catch (exception: InvalidParameterException) {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(
                        this,
                        "DeepLink parsing failed. Invalid parameter '${exception.name}', URI: $uri",
                        exception,
                    )
                }
            }
        }

        // Reached for non-matching links and after either logged failure.
        return null
    }

    class Factory {
        fun create(resources: Resources): AppLinkParser {
            val scheme = resources.getString(StringRes.string_intent_scheme)
            val authority = resources.getString(StringRes.string_intent_authority)
            return CreateRideAppLinkParser(scheme, authority)
        }
    }
}
