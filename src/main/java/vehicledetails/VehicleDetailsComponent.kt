/*
 * Dagger component that yields the vehicle-details view model, built from a ride store dependency,
 * the module and a bound ride id.
 */
package vehicledetails

import dagger.BindsInstance
import dagger.Component
import network.NetworkModule
import observer.RideObserver as RideStore

@Component(dependencies = [RideStore::class], modules = [VehicleDetailsModule::class])
interface VehicleDetailsComponent  {
    val viewModel: VehicleDetailsViewModel

    @Component.Builder
    interface Builder {
        fun build(): VehicleDetailsComponent
        fun rideStore(rideStore: RideStore): Builder
        fun networkModule(networkModule: NetworkModule): Builder

        /**
         * Puts the holder into the graph as-is, without a provider method.
         */
        @BindsInstance
        fun rideIdHolder(rideidHolder: RideIdHolder): Builder
    }
}
