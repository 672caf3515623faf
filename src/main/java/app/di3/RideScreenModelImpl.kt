/*
 * Implements RideScreenModel over a composite Knot holding RideUpdate state and a relay of
 * RideEvent signals. Construction registers every feature with the knot and then composes it. Each
 * output property builds its stream on every read, either from knot.state, from the signaler, or
 * from copies of them that pair each value with the clock and formatters. Most action methods send
 * one change through the knot's dispatcher. The exception is onDrawerOpen, which opens the drawer
 * repository.
 */
package app.di3

import android.content.res.Resources
import app.payment.FormatMoneyAction
import app.payment.PaymentMethodMapperSource
import address.AddressFormatter
import feature.Feature
import io.Observing
import io.emitDefaultSignal
import io.emitRetrySignal
import io.emitDismissSignal
import io.emitFourth as requestCancel
import io.emitSecond as requestPause
import io.emitThird as requestDetails
import io.emitFirst as requestStart
import io.emitRefresh
import io.emitRideAction
import io.acceptDefault
import io.emitShuttleClicked
import io.emitEmpty
import io.emitClose
import io.distinctNotDismissed
import io.distinctLatLngs
import io.distinctVehiclePositions
import io.footerStates
import io.completeWhenEligible
import io.selectScenes
import io.observeRideStage
import io.ticketData
import io.observeShowsText as observeIsActive
import io.ratingEligibleStream as observeBusy
import io.observeBoundEvents
import io.observeNever
import io.observeIsLiveOnly
import io.observeTexts as observeTimePair
import io.observeStationInfo
import io.observePrimaryInfo
import io.observeNextInfo
import io.observeAltInfo
import io.observeHasState as observeDisplayed
import io.observeIconRes as observeMinutes
import io.markerStream
import io.idStream as notices
import io.ofTypeSignal
import io.toUnitStream
import io.observeRideClosed as refreshEvents
import io.ratingArgsOnce
import io.mapPendingRide
import io.filterTransit
import io.routeTracks
import io.routeEndpoints
import io.pickupTracks
import io.dropoffTracks
import io.originMarkers
import io.pickupMarkers
import io.dropoffMarkers
import io.destinationMarkers
import io.placeOptionalStream
import io.idleStream
import io.modeStream
import io.mapLocations as idStream
import io.labelStream
import ride.RideEvent
import ride.RideLifecycle
import ride.RideUpdate
import de.halfbit.knot3.CompositeKnot as Knot
import kotlinx.coroutines.rx3.asFlow
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import com.jakewharton.rxrelay3.PublishRelay as ActionRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timeformat.TimeFormatter
import timeformat.TimeFrameFormatter
import clock.TimeProvider
import drawer.DrawerRepository

internal class RideScreenModelImpl(
    primes: Set<@JvmSuppressWildcards Feature<RideUpdate>>,
    disposables: CompositeDisposable,
    private val showTippingDelegate: Observing,
    private val knot: Knot<RideUpdate>,
    private val signaler: ActionRelay<RideEvent>,
    private val resources: Resources,
    private val timeFormatter: TimeFormatter,
    private val timeRangeFormatter: TimeFrameFormatter,
    private val addressFormatter: AddressFormatter,
    private val formatMoneyAction: FormatMoneyAction,
    private val formatPaymentMethodAction: PaymentMethodMapperSource,
    private val timeProvider: TimeProvider,
    private val drawerRepository: DrawerRepository,
) : RideScreenModel {

    /**
     * Adding the knot to the composite lets disposing the composite dispose the knot too. Every
     * feature is registered before compose() so that its handlers are part of the composed knot;
     * registering after compose would leave a feature out.
     */
    init {
        disposables += knot
        primes.forEach { it.register(knot) }
        knot.compose()
    }

    // Each value is paired with the current time and the formatters needed to render it.
    private fun signalerStream(): Observable<TimedValue<RideEvent>> {
        // share() lets subscribers of one returned Observable reuse a single mapping and
        // timestamp. Each call of this function builds a new chain, though, so separate properties
        // each read the clock for themselves.
        return signaler
            .map { TimedValue(it, timeProvider.now(), resources, timeFormatter, timeRangeFormatter, addressFormatter, formatMoneyAction, formatPaymentMethodAction) }
            .share()
    }

    /**
     * Works like signalerStream but over knot.state. The time is read once per state emission
     * within a single chain.
     */
    private fun stateStream(): Observable<TimedValue<RideUpdate>> {
        return knot.state
            .map { TimedValue(it, timeProvider.now(), resources, timeFormatter, timeRangeFormatter, addressFormatter, formatMoneyAction, formatPaymentMethodAction) }
            .share()
    }

    override val signalerEvents get() = signaler.ofTypeSignal()
    override val rideNotice get() = signaler.notices()
    override val mapState get() = knot.state.footerStates()
    override val ticket get() = signaler.ticketData()
    override val errors get() = markerStream(signalerStream())
    override val rideStep get() = knot.state.observeRideStage()
    override val errorState get() = knot.state.placeOptionalStream()
    override val isRideOngoing get() = stateStream().observeDisplayed()
    override val finishSignal get() = signaler.observeBoundEvents()
    override val closeSignal get() = signaler.observeNever()
    /**
     * The value is true only for a loaded ride whose lifecycle is not Historical; Loading and
     * other states give false. distinctUntilChanged drops repeats. For example, two loaded Active
     * updates in a row emit true once.
     */
    override val observeActive
        get() = stateStream()
            .map { it.value is RideUpdate.RideLoaded && it.value.lifecycle != RideLifecycle.Historical }
            .distinctUntilChanged()
    override val rideSummary get() = stateStream().observeStationInfo()
    override val fare get() = stateStream().observeNextInfo()
    override val fareOptional get() = stateStream().observeAltInfo()
    override val detailsUpdates get() = stateStream().observePrimaryInfo()
    override val rideInfo get() = modeStream(knot.state)
    override val visibleCount get() = stateStream().observeMinutes()
    override val status get() = stateStream().labelStream
    override val highlightTexts get() = stateStream().observeTimePair()
    override val dropoffLocation get() = pickupMarkers(stateStream())
    override val locationPair get() = signaler.idStream()
    override val route get() = dropoffMarkers(stateStream())
    override val pickupLocation get() = originMarkers(stateStream())
    override val mapLocation get() = destinationMarkers(stateStream())
    override val stations get() = signalerStream().filterTransit()
    override val isActive get() = stateStream().observeIsActive()
    override val isBusy get() = stateStream().observeBusy()
    /**
     * asFlow turns the Rx result into a cold Flow. Each collection subscribes to the signaler
     * again.
     */
    override val ratingRequests get() = signaler.ratingArgsOnce().toObservable().asFlow()
    override val rideRecord get() = knot.state.mapPendingRide()
    override val reloadSignal get() = signaler.toUnitStream()
    override val refreshSignal get() = signaler.refreshEvents()
    override val currentLocation get() = distinctLatLngs(knot.state)
    override val routePoints get() = routeEndpoints(knot.state)
    override val trackSelection get() = routeTracks(knot.state)
    override val activeTrack get() = pickupTracks(knot.state)
    override val pickupTrack get() = dropoffTracks(knot.state)
    override val vehiclePosition get() = knot.state.distinctVehiclePositions()
    /**
     * This Completable comes from the injected delegate and is not built from the knot or the
     * signaler.
     */
    override val disposable: Completable get() = showTippingDelegate.observable
    override val isTippingVisible get() = knot.state.distinctNotDismissed
    override val disposables get() = knot.state.completeWhenEligible
    override val paymentMethods get() = knot.state.selectScenes()
    override val isSupported get() = idleStream(knot.state)
    override val isTicketValid get() = stateStream().observeIsLiveOnly()
    /**
     * Each edit-passengers request is paired with the most recent RideLoaded state, giving the
     * ride's id, constraints and passengers. A request that arrives before any RideLoaded state
     * has been emitted is dropped, because withLatestFrom has nothing to combine it with.
     */
    override val sylaVo get() = signaler.ofType(RideEvent.EditPassengersRequested::class.java)
        .withLatestFrom(knot.state.ofType(RideUpdate.RideLoaded::class.java)) { _, loaded -> Triple(loaded.ride.rideId, loaded.ride.constraints, loaded.ride.passengers) }
    /**
     * These action methods fetch the knot's dispatcher on each call and send one change through
     * it. Any effect shows up later on knot.state and the streams built from it.
     */
    override fun onRetry() {
        knot.dispatcher().emitRefresh()
    }

    override fun onRideFinished() {
        knot.dispatcher().emitShuttleClicked()
    }

    override fun onPause() {
        knot.dispatcher().requestPause()
    }

    override fun onDetailsTap() {
        knot.dispatcher().requestDetails()
    }

    override fun onPayment() {
        knot.dispatcher().acceptDefault()
    }

    override fun onSheetCollapse() {
        knot.dispatcher().emitClose()
    }

    override fun onTippingPressed() {
        knot.dispatcher().emitRetrySignal()
    }

    /**
     * This action changes the drawer repository directly and does not touch the ride state.
     */
    override fun onDrawerOpen() {
        drawerRepository.open()
    }

    override fun onDismiss() {
        knot.dispatcher().emitDefaultSignal()
    }

    override fun onClosed() {
        knot.dispatcher().emitDismissSignal()
    }

    override fun onExit() {
        knot.dispatcher().emitEmpty()
    }

    override fun onStart() {
        knot.dispatcher().requestStart()
    }

    override fun onCancel() {
        knot.dispatcher().requestCancel()
    }

    override fun onEndRide() {
        knot.dispatcher().emitRideAction()
    }
}
