/*
 * Reads typed values from a deep-link query for CreateRideAppLinkParser and reports failures
 * through MissingParameterException and InvalidParameterException.
 */
package app.applinks

import android.net.Uri
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import java.time.Instant
import java.time.format.DateTimeFormatter

object QueryParameterUtils {

    fun getDoubleParameter(uri: Uri, name: String): Double {
        val value = uri.getQueryParameter(name)
        // Absent and non-numeric values both throw MissingParameterException; for example,
        // origin_lat=abc is reported as missing.
        return value?.toDoubleOrNull() ?: throw MissingParameterException(name)
    }

    fun getBookingTime(uri: Uri): BookingTime? {
        val departureTime = readInstantParameter(uri, "departure_time")
        val arrivalTime = readInstantParameter(uri, "arrival_time")

        // Exactly one of the two times picks Departure or Arrival; neither or both give null.
        return when {
            departureTime != null && arrivalTime == null -> {
                BookingTime.Fixed(departureTime, Lounge.Departure)
            }
            arrivalTime != null && departureTime == null -> {
                BookingTime.Fixed(arrivalTime, Lounge.Arrival)
            }
            else -> null
        }
    }

    private fun readInstantParameter(uri: Uri, name: String): Instant? {
        val value = uri.getQueryParameter(name) ?: return null
        return try {
            // The text must carry an offset, such as a trailing Z; without one, parsing fails and
            // is rethrown as InvalidParameterException.
            DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(value, Instant::from)
        } catch (exception: Exception) {
            throw InvalidParameterException(name, exception)
        }
    }
}
