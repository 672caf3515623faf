package ride

import com.dormeria.lib.api.models.ApiVehiclePosition
import com.google.android.gms.maps.model.LatLng

/**
 * State of the ride status screen: loading until the ride's first response, then loaded.
 */
sealed class RideUpdate {
    abstract val lifecycle: RideLifecycle
    abstract val details: Details

    /** Live positions, kept while loading and after. */
    data class Details(
        val vehiclePosition: ApiVehiclePosition? = null,
        val userPosition: LatLng? = null,
    )

    data class Loading(
        override val lifecycle: RideLifecycle,
        override val details: Details = Details(),
    ) : RideUpdate()

    data class RideLoaded(
        override val lifecycle: RideLifecycle,
        override val details: Details,
        val status: RideStatus,
        val ride: RideDetails,
        val isDismissed: Boolean = false,
        val following: Boolean = false,
        val observed: Boolean = false,
        val tipShown: Boolean = false,
    ) : RideUpdate() {
        val isLive: Boolean get() = lifecycle == RideLifecycle.Active
    }
}
