/*
 * Helpers behind SolroLioAppLinkParser match the https /create_ride link on the environment host
 * and read coordinates, product id and booking time from its query. Coordinate failures surface as
 * MissingParameterException and time failures as InvalidParameterException, which the parser logs
 * before returning null.
 */
package app.applinks

import android.content.Intent
import android.net.Uri
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import java.time.Instant
import java.time.format.DateTimeFormatter

object SolroLioUriUtils {
    fun getAppLinkUri(intent: Intent, host: String): Uri? {
        val expectedPath = "/create_ride"
        val uri = intent.data ?: return null
        // Scheme and path are fixed here and only the host varies, so a link on another host gives
        // null.
        return if (uri.scheme == "https" && uri.authority == host && uri.path == expectedPath) uri else null
    }

    fun getDoubleParameter(uri: Uri, name: String): Double {
        val value = uri.getQueryParameter(name)
        return value?.toDoubleOrNull() ?: throw MissingParameterException(name)
    }

    fun getProductId(uri: Uri): String? {
        // This may be null; the parser passes it on unchanged into Creation.
        return uri.getQueryParameter("product_id")
    }

    /**
     * Resolve booking time to one specific time, if possible.
     *
     * If both a departure and arrival time are defined, none can be resolved.
     * None are resolved when the specified time is not after [minimumBookingTime].
     */
    fun getBookingTime(uri: Uri, minimumBookingTime: Instant): BookingTime? {
        val departureTime = readInstantParameter(uri, "departure_time")
        val arrivalTime = readInstantParameter(uri, "arrival_time")

        // The time must be strictly after the minimum. With a minimum of now plus 600 seconds, a
        // departure exactly at that instant gives null, which the parser turns into departing now.
        return when {
            departureTime != null && arrivalTime == null && departureTime > minimumBookingTime -> {
                BookingTime.Fixed(departureTime, Lounge.Departure)
            }
            arrivalTime != null && departureTime == null && arrivalTime > minimumBookingTime -> {
                BookingTime.Fixed(arrivalTime, Lounge.Arrival)
            }
            else -> null
        }
    }

    private fun readInstantParameter(uri: Uri, name: String): Instant? {
        val value = uri.getQueryParameter(name) ?: return null
        return try {
            DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(value, Instant::from)
        } catch (exception: Exception) {
            throw InvalidParameterException(name, exception)
        }
    }
}
