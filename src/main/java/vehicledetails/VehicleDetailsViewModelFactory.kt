/*
 * Builds the vehicle-details view model for one ride through the Dagger component, using the
 * app-wide ride store and network module instances; the cast assumes the requested class is that
 * view model.
 */
package vehicledetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import network.NetworkModule
import ride.observer.AppGraph

class VehicleDetailsViewModelFactory(
    private val rideId: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DaggerVehicleDetailsComponent
            .builder()
            .rideStore(AppGraph.rideStore)
            .rideIdHolder(RideIdHolder(rideId))
            .networkModule(NetworkModule.instance)
            .build().viewModel as T
    }
}
