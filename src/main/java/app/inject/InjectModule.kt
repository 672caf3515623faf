package app.inject

import network.NetworkModule

object InjectModule {
    fun provideRidesWithFailedPaymentsAction(): RidesWithFailedPaymentsAction =
        DefaultRidesWithFailedPaymentsAction(NetworkModule.instance.passengerApiBundle())
}
