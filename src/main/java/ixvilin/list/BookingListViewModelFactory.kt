/*
 * Supplies the booking list's view model to the Android ViewModelProvider by building a dependency
 * graph for it.
 */
package ixvilin.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import currentride.CurrentRideComponent
import app.bootstrap.AppDependencies
import data.DataComponent
import network.NetworkModule
import app.payment.PaymentComponent
import app.products.ProductsComponent
import app.ride.payment.ChargeStatus
import ride.observer.AppGraph

internal class BookingListViewModelFactory(
    private val rideFilterType: ChargeStatus,
) : ViewModelProvider.Factory {
    /**
     * Each call builds a new AppComponent from the shared component instances and a RideFilter
     * wrapping rideFilterType. It then returns that component's viewModel cast to T, without
     * consulting modelClass.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AppComponent
            .builder()
            .appComponent(AppDependencies.appComponent())
            .currentRideComponent(CurrentRideComponent.get())
            .appGraph(AppGraph.getInstance())
            .paymentComponent(PaymentComponent.instance())
            .productsComponent(ProductsComponent.instance())
            .rideFilter(RideFilter(rideFilterType))
            .networkModule(NetworkModule.get())
            .dataComponent(DataComponent.get())
            .build()
            .viewModel as T
}
