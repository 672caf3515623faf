/*
 * A screen view model that builds one ride's dependency graph and hands out its RideScreenModel.
 * The first request assembles a Dagger component from app-wide components and a RideStore. That
 * store carries the ride id, the mode and this view model's disposables, and the component is
 * cached. Later requests reuse the cached component.
 */
package app.di3

import app.bootstrap.AppDependencies
import app.payment.PaymentComponent
import com.dormeria.ui.screens.ScreenViewModel
import data.DataComponent
import drawer.SchedulerModule
import ride.RideLifecycle
import ride.observer.AppGraph
import store.StoreModule

public class RideScreenProvider : ScreenViewModel() {
    private var session: RideSession? = null

    fun forRide(rideId: String, historical: Boolean): RideScreenModel = getRideScreen(rideId, historical)

    fun getRideScreen(rideId: String, historical: Boolean): RideScreenModel {
        // A historical ride gets the Historical lifecycle; any other ride gets Active.
        val requestedMode = if (historical) {
            RideLifecycle.Historical
        } else {
            RideLifecycle.Active
        }

        // A cached session is never rebuilt. A later call with another ride id or mode fails the
        // check below with IllegalStateException.
        val existing = session
        val activeSession = existing ?: DaggerAppComponent
            .builder()
            .coreComponent(AppDependencies.get())
            .dataComponent(DataComponent.get())
            .sessionComponent(AppGraph.get())
            .viewComponent(PaymentComponent.get())
            .storeModule(StoreModule.get())
            .appModule(RideStore(rideId, requestedMode, disposables))
            .schedulerModule(SchedulerModule.get())
            .build()
            .also { session = it }

        // A cached session may only be reused for the same ride and mode.
        check(activeSession.rideId == rideId && activeSession.rideMode == requestedMode)
        return activeSession.screenModel
    }
}
