/*
 * Defines the contract the ride screen binds to: RxJava streams of ride state and one-off events,
 * one coroutine Flow of rating requests, two Completables and a set of action callbacks. An
 * implementation supplies only the abstract members. The second half adds default getters and
 * click methods that re-expose those members under the names the screen reads. None of the aliases
 * has a backing field. Every read calls the underlying getter again, and every click method calls
 * straight into one callback.
 */
package app.di3

import app.itinerary.ItineraryItem
import app.itinerary.RideStatus
import com.google.android.gms.maps.model.LatLng
import com.dormeria.domain.ride.models.RatingArgs
import com.dormeria.domain.ride.models.Station
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.TicketData
import com.dormeria.lib.api.models.ApiLocation
import com.dormeria.lib.api.models.ApiTrack
import com.dormeria.lib.api.models.ApiVehiclePosition
import marker.MapMarker
import io.RideDetailsMode
import scene.Scene
import ride.RideEvent
import ride.TripMessage as RideRecord
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.flow.Flow
import io.reactivex.rxjava3.core.Observable
import text.TextRef
import java.util.Optional

interface RideScreenModel {
    val signalerEvents: Observable<RideEvent.Signal>
    val rideNotice: Observable<String>
    val mapState: Observable<RideDetailsMode>
    val ticket: Observable<TicketData>
    val errors: Observable<TextRef>
    /**
     * Optional streams let the screen clear a view. An empty Optional means there is nothing to
     * show, rather than no emission at all.
     */
    val rideStep: Observable<Optional<RideStatus>>
    val errorState: Observable<Optional<TextRef>>
    val isRideOngoing: Observable<Boolean>
    val finishSignal: Observable<Unit>
    val closeSignal: Observable<Unit>
    val observeActive: Observable<Boolean>
    val rideSummary: Observable<ItineraryItem>
    val fare: Observable<ItineraryItem>
    val fareOptional: Observable<Optional<ItineraryItem>>
    val detailsUpdates: Observable<Optional<ItineraryItem>>
    val rideInfo: Observable<TextRef>
    val visibleCount: Observable<Int>
    val status: Observable<TextRef>
    val highlightTexts: Observable<Pair<TextRef, TextRef>>
    val dropoffLocation: Observable<Pair<LatLng, MapMarker>>
    val locationPair: Observable<Pair<ApiLocation, ApiLocation>>
    val route: Observable<Pair<LatLng, MapMarker>>
    val pickupLocation: Observable<Optional<Pair<LatLng, MapMarker>>>
    val mapLocation: Observable<Optional<Pair<LatLng, MapMarker>>>
    val stations: Observable<Triple<Station, TextRef, Boolean>>
    val routePoints: Observable<Pair<LatLng, LatLng>>
    val currentLocation: Observable<LatLng>
    val trackSelection: Observable<Optional<ApiTrack>>
    val activeTrack: Observable<Optional<ApiTrack>>
    val pickupTrack: Observable<Optional<ApiTrack>>
    val vehiclePosition: Observable<ApiVehiclePosition>
    /**
     * This is the only member exposed as a coroutine Flow; collectors consume it from a coroutine
     * instead of subscribing.
     */
    val ratingRequests: Flow<RatingArgs>
    val rideRecord: Observable<Optional<RideRecord>>
    val reloadSignal: Observable<Unit>
    val refreshSignal: Observable<Unit>
    val isSupported: Observable<Boolean>
    val paymentMethods: Observable<Scene>
    val isTicketValid: Observable<Boolean>
    val isActive: Observable<Boolean>
    val isTippingVisible: Observable<Boolean>
    /**
     * These two Completables carry no values. Subscribers learn only of completion or error, and
     * the aliases tippingRequests and cancelDialogRequests inherit that.
     */
    val disposables: Completable
    val disposable: Completable
    val isBusy: Observable<Boolean>
    /**
     * These are action callbacks. The click methods at the end of this interface forward to them
     * one to one, so changing a mapping there changes which action a tap triggers.
     */
    fun onRideFinished()
    fun onPause()
    fun onDetailsTap()
    fun onPayment()
    fun onSheetCollapse()
    fun onTippingPressed()
    fun onDrawerOpen()
    fun onDismiss()
    fun onClosed()
    fun onExit()
    fun onStart()
    fun onCancel()
    fun onEndRide()
    fun onRetry()
    val sylaVo: Observable<Triple<String, BookingConstraints, List<Passenger>>>

    // The names the ride screen reads, each the stream or action above it stands for.
    val headerText get() = status
    val highlightVisible get() = isRideOngoing
    val highlightImageRes get() = visibleCount
    val highlightTextsVisible get() = isActive
    val bottomViewMode get() = mapState
    val rideProgress get() = rideStep
    val origin get() = fareOptional
    val pickup get() = rideSummary
    val dropoff get() = fare
    val destination get() = detailsUpdates
    val shuttleName get() = errorState
    val directionsRequests get() = locationPair
    // Nothing on the ride screen opens a plain web page; the vehicle's row opens its details (rideNotice).
    val webPageUrls: Observable<String> get() = Observable.empty()
    val stationDetails get() = stations
    /**
     * Both of these are Completables rather than Observables, so a subscriber is only told when
     * the stream ends.
     */
    val tippingRequests get() = disposable
    val cancelDialogRequests get() = disposables
    val navigateBack get() = finishSignal
    val exitRequests get() = closeSignal
    val rideFinished get() = reloadSignal
    val finishActivity get() = refreshSignal
    val ticketData get() = ticket
    val infoPages get() = rideRecord
    val backButtonVisible get() = isBusy
    val menuButtonVisible get() = observeActive
    val editPassengersButtonVisible get() = isTicketValid
    val progressVisible get() = isSupported
    val progressText get() = rideInfo
    val snackbarMessages get() = errors
    val myLocationEnabled get() = isTippingVisible
    val mapUpdates get() = paymentMethods
    val originMarker get() = pickupLocation
    val destinationMarker get() = mapLocation
    val pickupMarker get() = dropoffLocation
    val dropoffMarker get() = route
    val walkingLine get() = routePoints
    val drivingTrack get() = trackSelection
    val pickupWalkingTrack get() = activeTrack
    val dropoffWalkingTrack get() = pickupTrack
    val myLocation get() = currentLocation
    /**
     * Each click method delegates to one callback and adds no logic. For example, a tap on
     * route-to-destination runs the implementation's onCancel, and a tap on the my-location button
     * runs onClosed.
     */
    fun onRouteToDestinationClicked() = onCancel()
    fun onRouteToPickupClicked() = onStart()
    fun onShuttleClicked() = onRideFinished()
    fun onPickupClicked() = onDetailsTap()
    fun onDropoffClicked() = onPause()
    fun onUserStartedInteractingWithMap() = onTippingPressed()
    fun onBackClicked() = onSheetCollapse()
    fun onMenuClicked() = onDrawerOpen()
    fun onEditPassengersClicked() = onDismiss()
    fun onTicketClicked() = onPayment()
    fun onDoneClicked() = onEndRide()
    fun onTippingDialogResult() = onRetry()
    fun onCancelDialogClosed() = onExit()
    fun onMyLocationClicked() = onClosed()
}
