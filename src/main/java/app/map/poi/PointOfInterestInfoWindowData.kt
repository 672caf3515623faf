/*
 * Carries the name, address and lounge shown in a point-of-interest info window, read through
 * getters by the adapter's binding.
 */
package app.map.poi

import com.dormeria.domain.ride.models.Lounge

data class PointOfInterestInfoWindowData(
    private val locationName: String,
    private val locationAddress: String,
    private val lounge: Lounge
) {

    fun getLocationAddress() = locationAddress

    fun getLocationName() = locationName

    fun getLounge() = lounge
}
