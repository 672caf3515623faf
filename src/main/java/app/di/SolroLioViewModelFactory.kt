/*
 * Creates the ride-home ViewModel through a generated Dagger component. Each create call wires
 * that component to holders fetched from the feature components, to a service locator and app
 * dependencies, and to a SolroLioProviders built from the stored startData. It then returns the
 * component's solroLioModel, and it serves only RideHomeScreen requests.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import drawer.DrawerComponent as AccountComponent
import app.bootstrap.AppDependencies
import app.di2.ServiceLocator
import events.EventComponent
import api.ApiClientBuilder as LocaleComponent
import marketing.MarketingComponent
import network.NetworkModule
import notifications.NotificationComponent
import app.payment.PaymentComponent
import app.product.selection.ProductSelectionComponent
import app.products.ProductsComponent
import app.ride.home.RideHomeScreen
import ride.observer.AppGraph
import location.LocationComponent as SessionComponent
import eldezo.notifier.EldeZoNotifierHolder as TelemetryComponent

/**
 * startData is kept for the factory's lifetime and reused by every create call, so every ViewModel
 * this factory makes starts from the same data.
 */
class SolroLioViewModelFactory(
    private val startData: StartData
) :
    ViewModelProvider.Factory {

    /**
     * modelClass.cast checks the type at runtime. The check below ensures a RideHomeScreen is an
     * instance of any class that passes, so the cast itself cannot fail.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts only RideHomeScreen or one of its supertypes; any other class throws
        // IllegalStateException.
        check(modelClass.isAssignableFrom(RideHomeScreen::class.java)) { "Unknown ViewModel class $modelClass" }
        // Every call builds a fresh AppComponent, so each ViewModel gets its own graph, with
        // startData injected through SolroLioProviders. The !! throws if solroLioModel returns
        // null.
        return modelClass.cast(
            DaggerSolroLioComponent.builder()
                .setNotificationModule(NotificationComponent.holder())
                .setMapModule(ProductsComponent.holder())
                .setEventModule(EventComponent.holder())
                .setTripModule(NetworkModule.holder())
                .setRideModule(ProductSelectionComponent.holder())
                .setAppGraph(AppGraph.holder())
                .setLoggingModule(ServiceLocator.get())
                .setAuthModule(MarketingComponent.holder())
                .setSessionModule(SessionComponent.holder())
                .setTelemetryModule(TelemetryComponent.holder())
                .setLocaleModule(LocaleComponent.holder())
                .setAppModule(SolroLioProviders(startData))
                .setConfigModule(PaymentComponent.get())
                .setApplicationComponent(AppDependencies.create())
                .setAccountModule(AccountComponent.holder())
                .build()
                .solroLioModel
        )!!
    }
}
