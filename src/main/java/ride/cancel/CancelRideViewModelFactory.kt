/*
 * Builds the cancel view model through the injector, supplying shared app, ride, payment and
 * network dependencies along with the ride id.
 */
package ride.cancel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.payment.PaymentComponent
import network.NetworkModule
import rides.RideDependencies

class CancelRideViewModelFactory(
    private val rideId: String,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked; the injector's model is cast to whatever type was requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CancelRideInjector.builder()
            .appDependencies(AppDependencies.get())
            .rideDependencies(RideDependencies.get())
            .paymentComponent(PaymentComponent.get())
            .networkModule(NetworkModule.get())
            .rideIdHolder(RideIdHolder(rideId))
            .build()
            .viewModel as T
}
