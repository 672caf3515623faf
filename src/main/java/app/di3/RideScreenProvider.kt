package app.di3

import app.bootstrap.AppDependencies
import app.payment.PaymentComponent
import clock.ClockComponent
import com.dormeria.ui.screens.ScreenViewModel
import drawer.DrawerComponent
import ride.RideLifecycle
import ride.observer.AppGraph
import tracking.EventTrackerComponent

/**
 * Holds at most one ride session for the lifetime of this view model.
 */
public class RideScreenProvider : ScreenViewModel() {
    private var session: RideSession? = null

    fun forRide(rideId: String, historical: Boolean): RideScreenModel = getRideScreen(rideId, historical)

    fun getRideScreen(rideId: String, historical: Boolean): RideScreenModel {
        val requestedMode = if (historical) {
            RideLifecycle.Historical
        } else {
            RideLifecycle.Active
        }

        val existing = session
        // The first call builds the graph from this ride's store and caches it, and later calls
        // reuse it. Asking later for another ride or mode makes the check below throw
        // IllegalStateException.
        val activeSession = existing ?: DaggerAppComponent
            .builder()
            .appDependencies(AppDependencies.get())
            .eventTracker(EventTrackerComponent.get())
            .rideObserver(AppGraph.get())
            .paymentComponent(PaymentComponent.get())
            .clock(ClockComponent.get())
            .rideStore(RideStore(rideId, requestedMode, disposables))
            .drawer(DrawerComponent.get())
            .build()
            .also { session = it }

        // A cached session may only be reused for the same ride and mode.
        check(activeSession.rideId == rideId && activeSession.rideMode == requestedMode)
        return activeSession.screenModel
    }
}
