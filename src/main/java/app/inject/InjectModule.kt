/*
 * Provides the failed-payments rides action over the network module's passenger API.
 */
package app.inject

import network.NetworkModule

object InjectModule {
    fun get(): InjectModule = this

    fun provideRidesWithFailedPaymentsAction(): RidesWithFailedPaymentsAction =
        DefaultRidesWithFailedPaymentsAction(NetworkModule.instance.passengerApiBundle())
}
