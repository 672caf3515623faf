/*
 * Maps ride state to a visibility value for a my-location button and handles clicks on it. Knot
 * state goes through LocationButtonStateMapper, is deduplicated and is exposed by observeResults.
 * attachActivity pushes a click event into the knot. The reducer then either recenters the map on
 * the user's point at zoom 13 or, when permission is denied, queues a permission request action.
 * That action runs the rationale requester and posts a snackbar text on denial, while permission
 * updates from the suppression source toggle the target flag.
 */
package app.ride3

import androidx.fragment.app.FragmentActivity
import app.action.ListSource
import feature.Feature
import de.halfbit.knot3.CompositeKnot as Knot
import app.location.RationalePermissionRequester
import app.location.RationalePermissionRequester.RationaleResult
import app.location.SuppressionFlowSource
import resources.StringRes
import app.ride.RideState
import app.ride.UserLocation
import app.ride.state.isPaymentPrompt
import app.ride.state.toCoordinateLocation
import app.ride.state.withMapViewport
import app.ride.state.withTargetEnabled
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import io.reactivex.rxjava3.core.Observable
import text.TextRef

internal class MyLocationButtonDelegate(
    private val knot: Knot<RideState>,
    private val getLocationPermissionAction: SuppressionFlowSource,
    private val requestLocationPermissionAction: RationalePermissionRequester,
    private val snackbarEventQueue: ListSource<TextRef>
) : ScreenRouter, Feature<RideState> {

    /**
     * distinctUntilChanged makes subscribers see a value only when the mapped visibility changes,
     * not on every ride state emission.
     */
    private val states: Observable<ReminderVisibility> =
        knot.state
            .map(LocationButtonStateMapper())
            .distinctUntilChanged()

    sealed class Action {
        data class RequestLocationPermission(val hostActivity: FragmentActivity) : Action()
    }

    sealed class Event {
        data class LocationPermissionUpdate(val permissionGranted: Boolean) : Event()
        data class MyLocationButtonClicked(val hostActivity: FragmentActivity) : Event()
    }

    override fun observeResults(): Observable<ReminderVisibility> = states

    override fun attachActivity(hostActivity: FragmentActivity) {
        // The click goes through the knot instead of acting directly, so the reducer decides from
        // the current userLocationData.
        knot.change.accept(Event.MyLocationButtonClicked(hostActivity))
    }

    override fun register(knot: Knot<RideState>) = knot.registerPrime<Event, Action> {
        events {
            // Each permission status from the source flow becomes a LocationPermissionUpdate event
            // and is reduced below.
            source { getLocationPermissionAction().map(Event::LocationPermissionUpdate).asObservable() }
        }

        changes {
            reduce<Event.LocationPermissionUpdate> { change ->
                withTargetEnabled(change.permissionGranted).only
            }
            reduce<Event.MyLocationButtonClicked> { change ->
                when (val userLocationData = this.userLocationData) {
                    is UserLocation.Present -> (
                        withMapViewport(
                            userLocationData.point.toCoordinateLocation(
                                13.0f
                            )
                        )
                    ).only
                    // The state stays unchanged, and the activity is carried in the action so the
                    // requester can show the system dialog from it.
                    UserLocation.PermissionDenied -> (this) + (Action.RequestLocationPermission(change.hostActivity))
                    UserLocation.Absent -> this.only // Not possible from the state mapping.
                }
            }
        }

        actions {
            perform<Action.RequestLocationPermission> {
                // transformLatest cancels a pending request when a newer action arrives. The block
                // emits no events and only posts snackbar texts, and the work runs on
                // Dispatchers.IO.
                asFlow().transformLatest<Action.RequestLocationPermission, Event> { (hostActivity) ->
                    when (requestLocationPermissionAction.requestPermission(hostActivity)) {
                        RationaleResult.Granted -> Unit // Handled above.
                        RationaleResult.DeniedResult.ShowRationale -> snackbarEventQueue.accept(
                            TextRef.of(StringRes.location_permission_denied)
                        )
                        RationaleResult.DeniedResult.Forever -> snackbarEventQueue.accept(
                            TextRef.of(StringRes.location_permission_denied_permanently)
                        )
                    }
                }.asObservable(Dispatchers.IO)
            }
        }
    }
}

private class LocationButtonStateMapper : (RideState) -> ReminderVisibility {
    override fun invoke(it: RideState): ReminderVisibility = when {
        // The payment prompt wins over location, so a Present location during a payment prompt
        // still gives Gone.
        it.isPaymentPrompt -> ReminderVisibility.Gone
        else -> when (it.userLocationData) {
            is UserLocation.Present -> ReminderVisibility.Enabled
            UserLocation.Absent -> ReminderVisibility.Disabled
            // PermissionDenied keeps the button enabled so that a click can reach the permission
            // request branch in the reducer.
            UserLocation.PermissionDenied -> ReminderVisibility.Enabled
        }
    }
}
