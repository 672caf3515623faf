/*
 * Builds a fresh StationSchedulesComponent on every create call, feeding it dependencies from each
 * provide() call plus the ride id and URL, and hands back its viewModel.
 */
package ride.stations.schedules

import network.NetworkModule
import app.bootstrap.AppDependencies
import app.products.ProductsComponent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ride.RideComponent
import ride.observer.AppGraph

internal class StationSchedulesViewModelFactory(
    private val rideId: String,
    private val schedulesUrl: String
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted; the component's viewModel is returned cast to T, whatever class
     * was requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StationSchedulesComponent.builder()
            .appDependencies(AppDependencies.provide())
            .networkModule(NetworkModule.provide())
            .appGraph(AppGraph.provide())
            .products(ProductsComponent.provide())
            .rideHolder(RideComponent.provide())
            .scheduleParams(ScheduleParams(rideId, schedulesUrl))
            .build()
            .viewModel as T
}
