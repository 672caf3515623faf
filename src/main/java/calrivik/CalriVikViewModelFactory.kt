/*
 * Each create call builds a new Dagger component from the app, network and payment parts plus a
 * creator holding the ride id, and returns that component's view model.
 */
package calrivik

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.AppDependencies
import app.payment.PaymentComponent
import network.NetworkModule

internal class CalriVikViewModelFactory(
    private val rideId: String?
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked; the unchecked cast to T relies on callers asking for
     * CalriVikViewModel2.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DaggerCalriVikComponent.builder()
            .appDependencies(AppDependencies.get())
            .networkModule(NetworkModule.get())
            .paymentComponent(PaymentComponent.get())
            .viewModelCreator(CalriVikViewModelCreator(rideId))
            .build()
            .getViewModel() as T
    }
}
