/*
 * Supplies the screen's Dagger bindings: two persisted reminder flags, a disposable container,
 * three list sources, and a composite knot. The knot's initial RideState is seeded from StartData
 * and from the location permission at build time.
 */
package app.di

import android.content.SharedPreferences
import app.action.ListSource
import app.booking.state.Destination
import app.knot.named as debugName
import io.reactivex.rxjava3.disposables.CompositeDisposable
import de.halfbit.knot3.CompositeKnot as Knot
import de.halfbit.knot3.compositeKnot
import app.location.SuppressionFlowSource as GetLocationPermissionAction
import app.preferences.Preference
import app.preferences.booleanPreference
import app.ride.MapMovement
import app.ride.RideState
import app.ride.UserLocation
import app.map.MapViewport
import dagger.Module
import dagger.Provides
import text.TextRef

@Module
internal class SolroLioProviders(private val startData: StartData) {

    val productId: String? get() = startData.productId

    @Provides
    fun getHasDisplayedPamReminder(sharedPreferences: SharedPreferences): Preference<Boolean> {
        // Stored in shared preferences under this key and reads false until true is stored, so on
        // first run the reminder counts as not yet shown.
        return sharedPreferences.booleanPreference("hasDisplayedPamReminder", false)
    }

    @Provides
    fun getHasDisplayedTicketReminder(sharedPreferences: SharedPreferences): Preference<Boolean> {
        // Uses a separate key from the payment-method flag, so each reminder is tracked on its
        // own.
        return sharedPreferences.booleanPreference("hasDisplayedTicketReminder", false)
    }

    @Provides
    fun provideCalendar(): CompositeDisposable {
        // Unscoped, so each injection point gets its own new container.
        return CompositeDisposable()
    }

    @Provides
    fun createLocationPermissionState(getLocationPermissionAction: GetLocationPermissionAction): Knot<RideState> {
        return compositeKnot<RideState> {
            debugName("SolroLio")
            state {
                // Read once when the knot is built, so a later change in permission does not alter
                // the initial state.
                val locationAllowed = getLocationPermissionAction()
                // A true value gives Absent and a false one gives PermissionDenied; either way,
                // the state never starts with a location.
                val userLocation = if (locationAllowed.value) {
                    UserLocation.Absent
                } else {
                    UserLocation.PermissionDenied
                }

                // Starts centered on the default coordinate at zoom 0 with the map idle. The
                // booking fields are copied from startData and stay null where it left them unset.
                initial = RideState.Starting(
                    mapViewport = MapViewport.Center(
                        coordinate = defaultLocation,
                        zoom = 0f
                    ),
                    mapMovement = MapMovement.IDLE,
                    userLocationData = userLocation,
                    origin = startData.origin,
                    destination = startData.destination,
                    bookingTime = startData.bookingTime,
                    rideId = startData.rideId,
                    solutionId = startData.solutionId,
                )
            }
        }
    }

    @Provides
    fun provideRideStore(): ListSource<Destination> {
        return ListSource.create()
    }

    @Provides
    fun provideTicketStore(): ListSource<TextRef> {
        return ListSource.create()
    }

    @Provides
    fun provideDialogStore(): ListSource<Dialog2<ReminderType>> {
        return ListSource.create()
    }
}
