package host

import android.location.Address
import android.location.Geocoder
import googleplaces.LocalPlaces
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * The device's geocoder (a Google service behind android.location.Geocoder): a point is answered with the
 * address of the nearest place of the Places stand-in's list within [RADIUS_M] metres, as a street address;
 * farther from all of them there is no address.
 */
@Implements(Geocoder::class)
class ShadowHostGeocoder {
    companion object {
        const val RADIUS_M = 150.0

        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true

        private fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val dLat = (lat2 - lat1) * 111_320.0
            val dLng = (lng2 - lng1) * 111_320.0 * cos(Math.toRadians(lat1))
            return sqrt(dLat * dLat + dLng * dLng)
        }
    }

    @Implementation
    fun getFromLocation(lat: Double, lng: Double, maxResults: Int): List<Address> =
        LocalPlaces.places
            .map { it to metres(lat, lng, it.location.latitude, it.location.longitude) }
            .filter { it.second <= RADIUS_M }
            .sortedBy { it.second }
            .take(maxResults)
            .map { (place, _) ->
                Address(Locale.GERMANY).apply {
                    featureName = place.name
                    thoroughfare = place.street
                    subThoroughfare = place.number
                    postalCode = place.postalCode
                    locality = place.city
                    adminArea = place.city
                    countryName = "Germany"
                    countryCode = "DE"
                    latitude = place.location.latitude
                    longitude = place.location.longitude
                    setAddressLine(0, place.address)
                }
            }
}
