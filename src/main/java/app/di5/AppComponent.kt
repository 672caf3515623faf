/*
 * Declares a component that exposes two view models, and builds it with a builder that is given
 * five dependency sources, each read from its own static accessor when create runs.
 */
package app.di5

import elriro.SepaViewModelBase
import app.bootstrap.AppDependencies
import app.dependencies.DependencyProvider
import app.di2.ServiceLocator
import network.NetworkModule
import app.payment.PaymentComponent
import payment.addcard.AddCardViewModel

interface AppComponent {
    val featureFlags: AddCardViewModel
    val remoteSettings: SepaViewModelBase

    companion object AppComponentHolder {
        /**
         * Each call builds a new component and reads all five sources again; build() comes last,
         * after every source is set.
         */
        fun create(): AppComponent {
            return DaggerAppComponent.builder()
                .appDependencies(AppDependencies.get())
                .dependencyProvider(DependencyProvider.get())
                .networkModule(NetworkModule.get())
                .paymentComponent(PaymentComponent.instance)
                .serviceLocator(ServiceLocator.locator.get())
                .build()
        }
    }
}
