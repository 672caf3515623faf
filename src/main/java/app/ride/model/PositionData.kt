/*
 * Pairs an optional vehicle position with an optional user coordinate; either may be absent.
 */
package app.ride.model

import com.google.android.gms.maps.model.LatLng
import com.dormeria.lib.api.models.ApiVehiclePosition

internal data class PositionData(
    val vehicle: ApiVehiclePosition? = null,
    val user: LatLng? = null,
)
