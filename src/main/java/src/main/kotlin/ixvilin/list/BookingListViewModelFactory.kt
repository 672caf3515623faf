package ixvilin.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.activity.LocalActivity
import app.bootstrap.AppDependencies
import app.localization.LocalLocalization
import app.network.NetworkModule
import app.payment.PaymentComponent
import app.products.ProductsComponent
import app.ride.payment.ChargeStatus
import ride.observer.AppGraph

internal class BookingListViewModelFactory(
    private val rideFilterType: ChargeStatus,
) : ViewModelProvider.Factory {
    /**
     * Builds a new component graph on every call and ignores modelClass. The cast is unchecked, so
     * a mismatched type fails only where the result is used. The activity and localization are
     * read at this moment.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AppComponent
            .builder()
            .appComponent(AppDependencies.appComponent())
            .activity(LocalActivity.activity)
            .appGraph(AppGraph.getInstance())
            .paymentComponent(PaymentComponent.instance())
            .productsComponent(ProductsComponent.instance())
            .rideFilter(RideFilter(rideFilterType))
            .numberSuffix(NetworkModule.appNumberSuffix)
            .localization(LocalLocalization.localization)
            .build()
            .viewModel as T
}
