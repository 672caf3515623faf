/*
 * Models the vehicle-details screen as either loading or ready, with call-button flags, shuttle
 * image, name and vehicle facts.
 */
package vehicledetails

sealed interface VehicleDetailsState {
    data object Loading : VehicleDetailsState

    data class Ready(
        val requestCallVisible: Boolean,
        val requestCallButtonEnabled: Boolean,
        val shuttleImageUrl: String,
        val shuttleName: String?,
        val vehicleDetails: VehicleDetails
    ) : VehicleDetailsState {
        /**
         * Alias of requestCallVisible, so both always read the same value.
         */
        val showCallButton: Boolean get() = requestCallVisible
        val callButtonEnabled: Boolean get() = requestCallButtonEnabled

        data class VehicleDetails(
            val shuttleModel: String?,
            val driverName: String?,
            val licensePlate: String?,
            val fuelType: String?,
            val operatorInfo: String?,
        )
    }
}
