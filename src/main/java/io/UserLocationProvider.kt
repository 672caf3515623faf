package io

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Flowable

/**
 * The user's location, one value per fix.
 */
interface UserLocationProvider {
    fun currentLocation(): Flowable<LatLng>
}
