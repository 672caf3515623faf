/*
 * Builds a new platform Geocoder for the given context and locale on every call.
 */
package app.di

import android.content.Context
import android.location.Geocoder
import java.util.Locale

internal class GeocoderFactory {
    fun createGeocoder(context: Context, locale: Locale): Geocoder {
        return Geocoder(context, locale)
    }
}
