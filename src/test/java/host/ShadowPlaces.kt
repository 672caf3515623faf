package host

import android.content.Context
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import googleplaces.LocalPlaces
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Where the app creates Google's Places client, the host hands in the Places stand-in (stubs/googleplaces). */
@Implements(Places::class)
class ShadowPlaces {
    companion object {
        @JvmStatic
        @Implementation
        fun createClient(context: Context): PlacesClient = LocalPlaces.client()
    }
}
