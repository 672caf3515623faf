/*
 * Supplies the phone call action, built from the passenger API bundle that the given NetworkModule
 * returns.
 */
package vehicledetails

import dagger.Module
import dagger.Provides
import network.NetworkModule
import phonecall.DefaultRequestPhoneCallAction
import phonecall.RequestPhoneCallAction

@Module
object VehicleDetailsModule {
    @Provides
    fun provideRequestPhoneCallAction(networkModule: NetworkModule): RequestPhoneCallAction =
        DefaultRequestPhoneCallAction(networkModule.passengerApiBundle())
}
