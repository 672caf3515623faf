/*
 * Shows the live status of one ride: a map with markers and route lines sits under a bottom sheet
 * that holds the itinerary, a highlight area and action buttons. The map loads asynchronously. Its
 * callback builds the map controllers, then wires click listeners, most of which log an analytics
 * event before forwarding to the view model. It then subscribes to view-model streams that drive
 * the views, the navigation, the dialogs and the map content. The sheet's peek height is
 * recomputed in a posted runnable whenever header, highlight or button content changes, and that
 * height also becomes the map's bottom padding.
 */
package com.dormeria.ui.screens.ride.status

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import accessibility.announce
import accessibility.isAccessibilityEnabled
import accessibility.setTraversalOrder
import app.analytics.BookingMissedOfferTime
import app.analytics.MissedOfferScreen
import app.analytics.NoVehicleDialogScreen
import app.analytics.RideAdditionalPsgFabTap
import app.analytics.RideArrivedDropoffEvent
import app.analytics.RideArrivedPickupEvent
import app.analytics.RideBackFabTap
import app.analytics.RideCancelNoVehicle
import app.analytics.RideDetailsCtaTap
import app.analytics.RideDoneCtaTap
import app.analytics.RideDropoffCtaTap
import app.analytics.RideEventScreen
import app.analytics.RideMenuFabTap
import app.analytics.RidePickupCtaTap
import app.analytics.RideRouteToDestinationTap
import app.analytics.RideRouteToPickupTap
import app.analytics.RideShuttleCtaTap
import app.analytics.RideTicketCtaTap
import app.analytics.ScreenEvent
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dormeria.databinding.FragmentRideStatusBinding
import com.dormeria.domain.ride.models.TicketData
import com.dormeria.lib.ticketing.model.Ticket
import com.dormeria.ui.screens.BaseBindingFragment
import com.dormeria.ui.screens.Dismissible
import com.dormeria.ui.utils.applyDefaultStyle
import com.dormeria.ui.utils.loadMap
import app.booking.state.Cancel as CancelRideDestination
import app.booking.state.Rating as RatingDestination
import app.booking.state.StationsDestination
import app.booking.state.TicketDestination
import app.ride2.RideDetailsFragment
import alerts.AlertDialogBuilder
import app.ui.insets.EdgeToEdgeHelper
import app.ui.insets.FitParams
import extensions.ArgumentProperty
import extensions.setTextRef
import extensions.setUpBottomSheet
import extensions.setUpDefaults
import extensions.setVisible
import dialogs.observe
import dialogs.observeSingle as observeEvent
import dialogs.observeEvents as observeOnce
import icons.Icons
import info.InfoPageFragment
import io.RideDetailsMode
import app.itinerary.RideStatus
import resources.StringRes as CommonStrings
import app.logging.Logger
import app.logging.Severity
import ride.map.RideMapController as MapMarkerController
import ride.map.RoutePolylineController
import maps.InteractiveMap
import marker.MapMarker as MarkerInfo
import markers.MarkerType
import app.navigation.navigator
import injection.Injector
import extensions.component1
import optional.orNull
import ui.bottomsheet.createFragmentBottomSheet as createBottomOptions
import app.sylavo.passengerOptionsFragment
import app.di3.BottomSheetMapPadder
import app.di3.RideScreenModel
import app.di3.RideScreenProvider
import app.di3.RideNavigation.openDirections
import app.di3.RideNavigation.showTicket
import resources.StringRes as RideStrings
import text.TextRef
import tipping.TippingDialog
import app.tracking.logEvent
import web.WebPageFragment
import vehicle.details.ui.VehicleDetailsFragment

/**
 * Implements Dismissible so that a back request goes to the view model instead of being handled by
 * the fragment directly.
 */
class RideStatusFragment : BaseBindingFragment<FragmentRideStatusBinding>(), Dismissible {

    companion object {
        /**
         * Both values are written through ArgumentProperty delegates before the fragment is
         * attached, so the lazy view model and the navigation calls can read them later.
         */
        fun newInstance(rideId: String, fromBookingList: Boolean): RideStatusFragment {
            val fragment = RideStatusFragment()
            fragment.rideIdArg = rideId
            fragment.fromBookingListArg = fromBookingList
            return fragment
        }
    }

    /**
     * The ride id is reused for the view model lookup, ride details, vehicle details, stations,
     * tipping and cancellation destinations.
     */
    private var rideIdArg: String by ArgumentProperty()
    private var fromBookingListArg: Boolean by ArgumentProperty()

    /**
     * Created on first access, which is the map-ready callback or isDismissible. The provider is
     * scoped to this fragment and then bound to this ride and the booking-list flag.
     */
    private val viewModel: RideScreenModel by lazy {
        ViewModelProvider(this, Injector.component().viewModelFactory())
            .get(RideScreenProvider::class.java)
            .forRide(rideIdArg, fromBookingListArg)
    }

    /**
     * Both lateinit controllers are assigned in setUpMap, which runs before observeViewModel in
     * the same map callback, so every observer that touches them sees them initialised.
     */
    private lateinit var mapPolylines: RoutePolylineController
    private lateinit var mapMarkers: MapMarkerController
    /**
     * Nullable because onDestroyView clears it. The peek runnable and the map-update observer
     * reach it only through safe calls.
     */
    private var mapController: RideMapController? = null

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRideStatusBinding =
        FragmentRideStatusBinding::inflate

    // Peek height is the header (or everything above the itinerary) plus the bottom button container.
    private val updatePeekHeightRunnable = Runnable {
        if (Logger.isLoggable(Severity.DEBUG)) {
            Logger.log(this, "updateBottomSheetPeekHeight")
        }
        // peekAnchor is nullable in the binding, so when the layout has no such view the runnable
        // returns without touching the sheet.
        val peekAnchor = binding.peekAnchor ?: return@Runnable
        // Falls back to the itinerary's top edge while the anchor has not been measured. For
        // example, anchor height 0, itinerary top 240 px and button container 120 px give a peek
        // height of 360 px.
        val headerHeight = if (peekAnchor.height != 0) peekAnchor.height else binding.itinerary.top
        val buttonContainerHeight = binding.buttonContainer.height
        val peekHeight = headerHeight + buttonContainerHeight
        val behavior = BottomSheetBehavior.from(binding.bookingAcceptBottomSheet)
        // Writes only on a real change. The itinerary layout listener reschedules this runnable on
        // every relayout, and these equality checks let a pass with unchanged sizes end without
        // setting anything again.
        if (behavior.peekHeight != peekHeight) {
            behavior.peekHeight = peekHeight
        }
        // Pads the sheet bottom by exactly the button container height, checked the same way so
        // repeated runs do not re-pad.
        if (binding.bookingAcceptBottomSheet.paddingBottom != buttonContainerHeight) {
            binding.bookingAcceptBottomSheet.setPadding(0, 0, 0, buttonContainerHeight)
        }
        // The map controller receives the full peek height as its bottom padding. The call is
        // skipped once the view is destroyed and the controller cleared.
        mapController?.setBottomPadding(peekHeight)
    }

    /**
     * Lint suppression for replacing the map's marker click listener. Wires itinerary, map,
     * floating button and bottom button taps, logging the matching analytics event first where one
     * exists.
     */
    @SuppressLint("PotentialBehaviorOverride")
    private fun bindView(viewModel: RideScreenModel, map: InteractiveMap) {
        val itinerary = binding.itinerary
        itinerary.setOnRouteToDestinationClicked {
            logEvent(RideRouteToDestinationTap)
            viewModel.onRouteToDestinationClicked()
        }
        itinerary.setOnRouteToPickupClicked {
            logEvent(RideRouteToPickupTap)
            viewModel.onRouteToPickupClicked()
        }
        itinerary.setOnShuttleClicked {
            logEvent(RideShuttleCtaTap)
            viewModel.onShuttleClicked()
        }
        itinerary.setOnPickupClicked {
            logEvent(RidePickupCtaTap)
            viewModel.onPickupClicked()
        }
        itinerary.setOnDropoffClicked {
            logEvent(RideDropoffCtaTap)
            viewModel.onDropoffClicked()
        }
        // Only markers tagged with MarkerInfo react, and only pickup and dropoff types map to
        // view-model calls. Origin, destination, vehicle and my-location markers do nothing.
        map.setOnMarkerClickListener { marker ->
            val data = marker.tag
            if (data is MarkerInfo) {
                when (data.type) {
                    MarkerType.PICKUP -> viewModel.onPickupClicked()
                    MarkerType.DROPOFF -> viewModel.onDropoffClicked()
                    else -> Unit
                }
            }
            // Returns false so the click is not reported as consumed by this listener.
            false
        }
        binding.mapView.setOnTouch(viewModel::onUserStartedInteractingWithMap)
        binding.backButton.setOnClickListener {
            logEvent(RideBackFabTap)
            viewModel.onBackClicked()
        }
        binding.menuButton.setOnClickListener {
            logEvent(RideMenuFabTap)
            // Uses the fragment's lazy view model rather than the parameter. Both are the same
            // instance because bindView is only called with that field.
            this.viewModel.onMenuClicked()
        }
        binding.editPassengersButton.setOnClickListener {
            logEvent(RideAdditionalPsgFabTap)
            this.viewModel.onEditPassengersClicked()
        }
        binding.buttonContainer.setOnDetailsClicked {
            logEvent(RideDetailsCtaTap)
            // Details opens directly through the navigator instead of through the view model.
            navigator().push(RideDetailsFragment.newInstance(rideIdArg))
        }
        binding.buttonContainer.setOnTicketClicked {
            logEvent(RideTicketCtaTap)
            viewModel.onTicketClicked()
        }
        binding.buttonContainer.setOnDoneClicked {
            logEvent(RideDoneCtaTap)
            viewModel.onDoneClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers top and bottom inset fitting for the spacer, the buttons and the progress
        // view. install is called only after every fit is registered.
        val edgeToEdgeHelper = EdgeToEdgeHelper(requireActivity().window)
        edgeToEdgeHelper.fit(binding.topSpace) { FitParams.Top }
        edgeToEdgeHelper.fit(binding.buttonContainer) { FitParams.Bottom }
        edgeToEdgeHelper.fit(binding.progressView) { FitParams.Bottom }
        edgeToEdgeHelper.install()

        logEvent(RideEventScreen)

        setupFloatingButtons()

        // Everything that needs the map runs inside this callback in a fixed order: controller,
        // map setup (which initialises the lateinit controllers), listeners, then observers.
        binding.mapView.loadMap(savedInstanceState, viewLifecycleOwner.lifecycle) { map ->
            mapController = RideMapController(map, resources)
            setUpMap(map)
            bindView(viewModel, map)
            observeViewModel(viewModel)
        }

        // Registered on the child fragment manager because the tipping dialog is shown there. The
        // key must match the result the dialog sets.
        childFragmentManager.setFragmentResultListener("tipping_dialog_bundle", this) { _, _ ->
            viewModel.onTippingDialogResult()
        }
    }

    private fun setupFloatingButtons() {
        // Sets accessibility traversal so the back button is visited before the my-location
        // button.
        setTraversalOrder(
            binding.backButton,
            binding.fabMyLocation,
        )
    }

    override fun onDestroyView() {
        // Cleared before super so later posted work or map updates find no controller for a
        // destroyed view.
        mapController = null
        super.onDestroyView()
    }

    private fun setUpMap(map: InteractiveMap) {
        map.applyDefaultStyle(requireContext(), true)
        mapMarkers = MapMarkerController(map, requireContext())
        mapPolylines = RoutePolylineController(map, requireContext())
        val behavior = BottomSheetBehavior.from(binding.bookingAcceptBottomSheet)
        behavior.setUpDefaults()
        // With accessibility on, the sheet cannot be dragged and the initial peek update is
        // skipped. The itinerary layout listener added below still schedules updates on relayout.
        if (requireView().isAccessibilityEnabled()) {
            behavior.isDraggable = false
        } else {
            schedulePeekHeightUpdate()
        }
        // The array is spread into a vararg so the padder is given the map plus the my-location
        // and edit-passengers buttons.
        behavior.addBottomSheetCallback(BottomSheetMapPadder(map, *arrayOf<View>(binding.fabMyLocation, binding.editPassengersButton)))
        binding.bookingAcceptBottomSheet.setUpBottomSheet()
        // The peek height, and with it the map's bottom padding, is recomputed on every itinerary
        // relayout.
        binding.itinerary.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            schedulePeekHeightUpdate()
        }
    }

    /**
     * Removing before posting coalesces several requests in one frame into a single run. For
     * example, a highlight change and a bottom-mode change emitted together produce one peek
     * update.
     */
    private fun schedulePeekHeightUpdate() {
        val view = requireView()
        view.removeCallbacks(updatePeekHeightRunnable)
        view.post(updatePeekHeightRunnable)
    }

    /**
     * Uses three helpers: observe for state streams, observeSingle for one-shot events (aliased
     * observeEvent) and observeEvents (aliased observeOnce).
     */
    private fun observeViewModel(viewModel: RideScreenModel) {
        observe(viewModel.highlightVisible) { visible ->
            binding.highlightGroup.setVisible(visible)
            schedulePeekHeightUpdate()
        }
        observe(viewModel.headerText) { text ->
            binding.headerTextView.setVisible(text != TextRef.EMPTY)
            binding.headerTextView.setTextRef(text)
        }
        observe(viewModel.highlightTexts) { (title, subtitle) ->
            binding.highlightTitleTextView.setTextRef(title)
            binding.highlightSubtitleTextView.setTextRef(subtitle)
        }
        observe(viewModel.highlightImageRes) { drawableResId ->
            binding.highlightImageView.setImageResource(drawableResId)
        }
        // Texts and image are mutually exclusive: when texts are shown the image is hidden, and
        // the other way round.
        observe(viewModel.highlightTextsVisible) { hasTexts ->
            binding.highlightTitleTextView.setVisible(hasTexts)
            binding.highlightSubtitleTextView.setVisible(hasTexts)
            binding.highlightImageView.setVisible(!hasTexts)
        }
        observe(viewModel.bottomViewMode) { viewState ->
            when (viewState) {
                RideDetailsMode.Empty -> binding.buttonContainer.setMode(RideStatusBottomView.ViewState.Empty)
                RideDetailsMode.Details -> binding.buttonContainer.setMode(RideStatusBottomView.ViewState.Details)
                RideDetailsMode.DetailsWithDone -> binding.buttonContainer.setMode(RideStatusBottomView.ViewState.DetailsWithDone)
                RideDetailsMode.DetailsWithTicket -> binding.buttonContainer.setMode(RideStatusBottomView.ViewState.DetailsWithTicket)
                else -> Unit
            }
            schedulePeekHeightUpdate()
        }
        observe(viewModel.rideProgress) { currentStep ->
            when (currentStep.orNull()) {
                RideStatus.ArrivedAtPickup -> logEvent(RideArrivedPickupEvent)
                RideStatus.ArrivedAtDropoff -> logEvent(RideArrivedDropoffEvent)
                else -> Unit
            }
            binding.itinerary.setRideProgress(currentStep.orNull())
        }
        observe(viewModel.origin) { origin ->
            binding.itinerary.setOrigin(origin.orNull())
        }
        observe(viewModel.pickup) { pickup ->
            binding.itinerary.setPickup(pickup)
        }
        observe(viewModel.dropoff) { dropoff ->
            binding.itinerary.setDropoff(dropoff)
        }
        observe(viewModel.destination) { destination ->
            binding.itinerary.setDestination(destination.orNull())
        }
        observe(viewModel.shuttleName) { shuttle ->
            binding.itinerary.setShuttleName(shuttle.orNull()?.asString(requireContext()))
        }
        observe(viewModel.directionsRequests) { (origin, destination) ->
            openDirections(this, origin, destination)
        }
        observe(viewModel.webPageUrls) { url ->
            navigator().push(WebPageFragment.newInstance(url))
        }
        observe(viewModel.rideNotice) {
            navigator().push(VehicleDetailsFragment.newInstance(rideIdArg))
        }
        // Destructures the station details and resolves the phone reference to a string here,
        // because the destination takes plain text.
        observe(viewModel.stationDetails) { (station, phoneNumberRef, insideStation) ->
            navigator().navigate(
                StationsDestination(
                    station,
                    phoneNumberRef.asString(requireContext()),
                    rideIdArg,
                    insideStation,
                )
            )
        }
        observeOnce(viewModel.ratingRequests) { ratingArgs ->
            navigator().navigate(RatingDestination(ratingArgs))
        }
        observeEvent(viewModel.tippingRequests) {
            // The tag check prevents a second tipping dialog when one is already attached, for
            // instance after the event repeats while it is open.
            if (childFragmentManager.findFragmentByTag("TippingDialog") == null) {
                TippingDialog.newInstance(rideIdArg).show(childFragmentManager, "TippingDialog")
            }
        }
        observe(viewModel.navigateBack) { navigator().goBack() }
        observe(viewModel.exitRequests) { navigator().exit() }
        // Web tickets navigate straight to the ticket destination, and mobile tickets go through
        // showMobileTickets.
        observe(viewModel.ticketData) { ticketData ->
            when (ticketData) {
                is TicketData.MobileTickets -> showMobileTickets(ticketData)
                is TicketData.WebTicket -> navigator().navigate(TicketDestination(Ticket.WebTicket(ticketData.url)))
            }
        }
        observeEvent(viewModel.cancelDialogRequests) { showCancelDialog() }
        observe(viewModel.infoPages) { (page) ->
            if (page == null) {
                navigator().goBack()
            } else {
                page.event?.let { logEvent(it) }
                val screen: ScreenEvent? = when (page.event) {
                    BookingMissedOfferTime -> MissedOfferScreen
                    RideCancelNoVehicle -> NoVehicleDialogScreen
                    else -> null
                }
                navigator().push(
                    InfoPageFragment.newInstance(page.title, page.url, screen)
                )
            }
        }
        observe(viewModel.rideFinished) { navigator().exit() }
        // Destructures ride id, travel category and passengers to build the passenger options
        // screen.
        observe(viewModel.sylaVo) { (rideId, travelCategory, passengers) ->
            val fragment = passengerOptionsFragment(rideId, travelCategory, passengers)
            navigator().push(fragment)
        }
        observe(viewModel.backButtonVisible) { shown ->
            binding.backButton.setVisible(shown)
        }
        observe(viewModel.menuButtonVisible) { shown ->
            binding.menuButton.setVisible(shown)
        }
        observe(viewModel.editPassengersButtonVisible) { shown ->
            binding.editPassengersButton.setVisible(shown)
        }
        observe(viewModel.progressVisible) { visible ->
            binding.progressView.setVisible(visible)
        }
        observe(viewModel.progressText) { progressMessage ->
            binding.progressView.setText(progressMessage)
            // The new progress text is announced for accessibility users each time it changes.
            announce(binding.progressView)
        }
        observe(viewModel.snackbarMessages) { message ->
            showSnackbar(message)
        }
        observe(viewModel.finishActivity) {
            activity?.finish()
        }

        // Set here rather than in bindView, and taps on my location log no analytics event.
        binding.fabMyLocation.setOnClickListener {
            viewModel.onMyLocationClicked()
        }
        observe(viewModel.mapUpdates) { update ->
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.log(viewModel, "Map update $update")
            }
            // Map updates are dropped silently when the controller has been cleared.
            mapController?.update(update)
        }
        observe(viewModel.myLocationEnabled) { enabled ->
            binding.fabMyLocation.isEnabled = enabled
        }

        observe(viewModel.originMarker) { optional ->
            optional.ifPresent { (originLocation, originInfo) ->
                mapMarkers.setPosition(MarkerType.ORIGIN, originLocation)
                mapMarkers.setInfo(MarkerType.ORIGIN, originInfo)
            }
        }

        observe(viewModel.destinationMarker) { optional ->
            optional.ifPresent { (destinationLocation, destinationInfo) ->
                mapMarkers.setPosition(MarkerType.DESTINATION, destinationLocation)
                mapMarkers.setInfo(MarkerType.DESTINATION, destinationInfo)
            }
        }

        observe(viewModel.pickupMarker) { (pickupLocation, pickupIcon) ->
            mapMarkers.setPosition(MarkerType.PICKUP, pickupLocation)
            mapMarkers.setInfo(MarkerType.PICKUP, pickupIcon)
            // The pickup icon's colour also tints the route polylines.
            mapPolylines.setPolylineColor(pickupIcon.colorRes)
        }

        observe(viewModel.dropoffMarker) { (dropoffLocation, dropoffIcon) ->
            mapMarkers.setPosition(MarkerType.DROPOFF, dropoffLocation)
            mapMarkers.setInfo(MarkerType.DROPOFF, dropoffIcon)
        }

        observe(viewModel.walkingLine) { (pickupLocation, dropoffLocation) ->
            mapPolylines.showWalkingLine(pickupLocation, dropoffLocation)
        }

        observe(viewModel.drivingTrack) { track ->
            mapPolylines.setDrivingTrack(track.orNull())
        }

        observe(viewModel.pickupWalkingTrack) { track ->
            mapPolylines.setPickupWalkingTrack(track.orNull())
        }

        observe(viewModel.dropoffWalkingTrack) { track ->
            mapPolylines.setDropoffWalkingTrack(track.orNull())
        }

        observe(viewModel.myLocation) { location ->
            mapMarkers.setPosition(MarkerType.MY_LOCATION, location)
        }

        // Converts the vehicle coordinates to LatLng. A null heading rotates the vehicle marker to
        // 0 degrees.
        observe(viewModel.vehiclePosition) { vehiclePosition ->
            mapMarkers.setPosition(
                MarkerType.VEHICLE,
                LatLng(vehiclePosition.lat, vehiclePosition.lng),
            )
            mapMarkers.setRotation(
                MarkerType.VEHICLE,
                vehiclePosition.heading ?: 0f,
            )
        }
    }

    private fun showMobileTickets(ticketData: TicketData.MobileTickets) {
        // Exactly one ticket opens directly. Any other count, zero included, builds a bottom sheet
        // with one option per passenger's ticket.
        if (ticketData.tickets.size == 1) {
            showTicket(
                navigator(),
                ticketData.fallbackUrl,
                ticketData.tickets.first().ticketIdent,
            )
        } else {
            createBottomOptions {
                for (passenger in ticketData.tickets) {
                    option {
                        title(TextRef.fromString(passenger.passengerName))
                        icon(Icons.ticket)
                        onClick {
                            showTicket(
                                this@RideStatusFragment.navigator(),
                                ticketData.fallbackUrl,
                                passenger.ticketIdent,
                            )
                        }
                    }
                }
            }.show()
        }
    }

    private fun showCancelDialog() {
        // Every way of closing the dialog (keep, cancel ride, or dismissing it) reports
        // onCancelDialogClosed. Only the positive button then replaces the screen with the
        // cancellation flow.
        AlertDialogBuilder(requireContext()).apply {
            setMessage(RideStrings.rideCancelMessage)
            setNegativeButton(CommonStrings.keepRide) { _, _ -> viewModel.onCancelDialogClosed() }
            setPositiveButton(CommonStrings.cancelRide) { _, _ ->
                viewModel.onCancelDialogClosed()
                navigator().navigateAndReplace(CancelRideDestination(rideIdArg))
            }
            setOnCancelListener { viewModel.onCancelDialogClosed() }
        }.create().show()
    }

    /**
     * Always forwards back handling to the view model and then returns true.
     */
    override fun isDismissible(): Boolean {
        viewModel.onBackClicked()
        return true
    }

    override fun onStop() {
        super.onStop()
        // Drops any pending peek update once the fragment stops, so it does not run while the
        // fragment is not visible.
        view?.removeCallbacks(updatePeekHeightRunnable)
    }
}
