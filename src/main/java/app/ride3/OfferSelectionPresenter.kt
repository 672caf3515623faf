/*
 * Turns the ride knot's state into observable flags, texts and offer models for the
 * offer-selection screen, and registers reducers that handle picking or cancelling an offer. Every
 * exposed stream maps knot.state through getStage() or getTripStage() and the private extension
 * properties below, then drops consecutive repeats with distinctUntilChanged. clearSelection and
 * selectAddress only push an Action into knot.change, so register must have run on the same knot
 * before those calls change anything. Both reducers act only while the state is RideState.Ready
 * with a BookingState.Offers step.
 */
package app.ride3

import address.AddressFormatter
import app.analytics.AnalyticsEvent
import app.analytics.BookingRideScreen
import app.payment.FormatMoneyAction
import app.resources.IntResources
import resources.StringRes
import app.ride.BookingData
import app.ride.BookingState
import app.ride.OfferStatus
import app.ride.RideOffer
import app.ride.RideState
import app.ride.home.CancelRide
import app.ride.home.NavigateBack
import app.ride.state.toApiLocation
import feature.Feature
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect
import io.reactivex.rxjava3.core.Observable
import app.rx.mapNotNull
import text.TextRef
import timeformat.TimeFormatter

internal class OfferSelectionPresenter(
    private val knot: CompositeKnot<RideState>,
    private val addressFormatter: AddressFormatter,
    private val formatMoneyAction: FormatMoneyAction,
    private val timeFormatter: TimeFormatter,
) : RideScreenPresenter,
    Feature<RideState> {

    /**
     * Defaults to true when getStage() yields null, so the screen reads as busy until a stage is
     * available, while isEnabled below defaults to false.
     */
    override val isBusy: Observable<Boolean> = knot.state
        .map { it.getStage()?.isLoading ?: true }
        .distinctUntilChanged()

    override val isEnabled: Observable<Boolean> = knot.state
        .map { it.getStage()?.isEnabled ?: false }
        .distinctUntilChanged()

    /**
     * True only when solutions exist and anyHasDrtHop() reports none; isSubmitted is true instead
     * when the solution list is present but empty.
     */
    override val isReady: Observable<Boolean> = knot.state
        .map { it.getTripStage()?.hasOffers ?: false }
        .distinctUntilChanged()

    override val isSubmitted: Observable<Boolean> = knot.state
        .map { it.getTripStage()?.isEmpty ?: false }
        .distinctUntilChanged()

    override val bookingDetails: Observable<TextRef> = knot.state
        .map { it.getStage()?.statusLabel ?: TextRef.EMPTY }
        .distinctUntilChanged()

    override val cancelDetails: Observable<TextRef> = knot.state
        .map { it.getTripStage()?.cancelLabel ?: TextRef.EMPTY }
        .distinctUntilChanged()

    /**
     * Emits the origin-to-destination text built by priceLabel, while routeDetails emits the offer
     * count built by routeLabel.
     */
    override val priceDetails: Observable<TextRef> = knot.state
        .map { it.getTripStage()?.priceLabel ?: TextRef.EMPTY }
        .distinctUntilChanged()

    override val routeDetails: Observable<TextRef> = knot.state
        .map { it.getTripStage()?.routeLabel ?: TextRef.EMPTY }
        .distinctUntilChanged()

    /**
     * Each solution is mapped with the zone of the Ready state's product; a missing stage, offer
     * or solution list yields an empty list.
     */
    override val rideStates: Observable<List<RideOffer>> = knot.state
        .map { state ->
            state.getTripStage()?.offer?.solutions?.map {
                it.toSolutionModel(
                    formatMoneyAction,
                    timeFormatter,
                    zoneId = (state as RideState.Ready).product.zoneId(),
                )
            } ?: emptyList()
        }
        .distinctUntilChanged()

    /**
     * mapNotNull drops stages without a tracking event, and distinctUntilChanged then lets a run
     * of identical events through only once.
     */
    override val currentState: Observable<AnalyticsEvent> = knot.state
        .mapNotNull { it.getStage()?.trackingEvent }
        .distinctUntilChanged()

    override fun clearSelection() {
        knot.change.accept(Action.CancelClicked)
    }

    override fun selectAddress(solutionId: String) {
        knot.change.accept(Action.ShowSelectedOffer(solutionId))
    }

    /**
     * Changes dispatched by the public methods and consumed only by the reducers registered below.
     */
    sealed class Action {
        data class ShowSelectedOffer(val solutionId: String) : Action()
        data object CancelClicked : Action()
    }

    override fun register(knot: CompositeKnot<RideState>) {
        knot.registerPrime<Action, Any> {
            changes {
                // A selection moves the Offers step to BookingLoading; in any other state the
                // state is returned unchanged with no action.
                reduce<Action.ShowSelectedOffer> { change ->
                    if (this is RideState.Ready && step is BookingState.Offers) {
                        getBookingLoading(this, change).only
                    } else {
                        Effect.WithAction(this, null)
                    }
                }

                reduce<Action.CancelClicked> {
                    if (this is RideState.Ready && step is BookingState.Offers) {
                        // The when below reads the receiver's original step, not the copied one,
                        // so an OfferList cancel emits CancelRide with its ride id and offer
                        // version, while OffersLoading or OffersCancelling only navigates back.
                        copy(step = step.onCancel()) +
                            when {
                                step is BookingState.Offers.OfferList -> {
                                    CancelRide(
                                        step.rideId,
                                        step.offer.rideVersion,
                                    )
                                }
                                else -> {
                                    NavigateBack
                                }
                            }
                    } else {
                        Effect.WithAction(this, null)
                    }
                }
            }
        }
    }

    /**
     * Carries over the options data, map viewport and ride id, dropping any offer the previous
     * stage held.
     */
    private fun BookingState.Offers.onCancel(): BookingState.Offers {
        return BookingState.Offers.OffersCancelling(
            optionsData,
            mapViewport,
            rideId,
        )
    }

    /**
     * Callers must have checked that state is RideState.Ready with an Offers step, since the casts
     * throw otherwise. The solution id from the action becomes confirmed BookingData for the new
     * BookingLoading step.
     */
    private fun getBookingLoading(
        state: RideState,
        change: Action.ShowSelectedOffer,
    ): RideState.Ready {
        state as RideState.Ready
        val stage = state.step as BookingState.Offers

        val bookingData = BookingData(
            rideId = stage.rideId,
            solutionId = change.solutionId,
            isConfirmed = true,
        )
        return state.copy(
            step = BookingState.Booking.BookingLoading(
                optionsData = stage.optionsData,
                mapViewport = stage.mapViewport,
                bookingData = bookingData,
            ),
        )
    }

    /**
     * An OfferList counts as loading only while its status is Pending.Initialize; any other status
     * ends the busy state.
     */
    private val BookingState.Offers.isLoading: Boolean
        get() = when (this) {
            is BookingState.Offers.OffersCancelling -> true
            is BookingState.Offers.OffersLoading -> true
            is BookingState.Offers.OfferList -> offer.status == OfferStatus.Pending.Initialize
        }

    /**
     * OffersLoading is busy yet enabled, OffersCancelling is busy and disabled, and an OfferList
     * follows the same Pending.Initialize check as isLoading.
     */
    private val BookingState.Offers.isEnabled: Boolean
        get() = when (this) {
            is BookingState.Offers.OffersCancelling -> false
            is BookingState.Offers.OffersLoading -> true
            is BookingState.Offers.OfferList -> offer.status == OfferStatus.Pending.Initialize
        }

    private val BookingState.Offers.OfferList.hasOffers: Boolean
        get() {
            // A null offer or solution list counts as having no offers.
            val solutions = offer?.solutions ?: return false

            return !solutions.anyHasDrtHop()
        }

    /**
     * A null offer or solution list gives false, so only a present, empty list reports empty.
     */
    private val BookingState.Offers.OfferList.isEmpty: Boolean
        get() = offer?.solutions?.isEmpty() ?: false

    private val BookingState.Offers.trackingEvent: AnalyticsEvent?
        get() {
            // BookingRideScreen is produced while offers load or an OfferList is still
            // initializing; every other stage yields null.
            return if (this is BookingState.Offers.OffersLoading) {
                BookingRideScreen
            } else if (this is BookingState.Offers.OfferList && offer.status == OfferStatus.Pending.Initialize) {
                BookingRideScreen
            } else {
                null
            }
        }

    private val BookingState.Offers.OfferList.routeLabel: TextRef
        get() {
            val offerSize = offer?.solutions?.size ?: return TextRef.EMPTY

            // For example three solutions give the plural offers_count resource with 3 as both
            // quantity and format argument; zero gives no_offers.
            return if (offerSize != 0) {
                TextRef.plural(IntResources.offers_count, offerSize, offerSize)
            } else {
                TextRef(StringRes.no_offers)
            }
        }

    private val BookingState.Offers.OfferList.priceLabel: TextRef
        get() {
            val bookingData = optionsData

            // Both addresses are formatted from locations built by toApiLocation(null) and become
            // the two arguments of route_from_to.
            val args = arrayOf(
                addressFormatter.formatAddressable(
                    bookingData.origin.toApiLocation(null),
                ),
                addressFormatter.formatAddressable(
                    bookingData.destination.toApiLocation(null),
                ),
            )
            return TextRef(
                StringRes.route_from_to,
                args = args,
            )
        }

    private val BookingState.Offers.OfferList.cancelLabel: TextRef
        get() {
            val solutions = offer?.solutions ?: return TextRef.EMPTY

            // The hint is hidden whenever anyHasDrtHop() reports true; otherwise a Done.Partial
            // status picks the partial hint and any other status the general one.
            return if (solutions.anyHasDrtHop()) {
                TextRef.EMPTY
            } else if (offer.status is OfferStatus.Done.Partial) {
                TextRef(StringRes.offers_hint_partial)
            } else {
                TextRef(StringRes.offers_hint)
            }
        }

    /**
     * Shows loading text while offers load or an OfferList is initializing, cancelling text while
     * cancelling, and nothing once an OfferList has any other status.
     */
    private val BookingState.Offers.statusLabel: TextRef
        get() = when (this) {
            is BookingState.Offers.OfferList -> {
                when (offer.status) {
                    OfferStatus.Pending.Initialize -> TextRef(StringRes.offers_loading)
                    else -> TextRef.EMPTY
                }
            }
            is BookingState.Offers.OffersCancelling -> TextRef(StringRes.offers_cancelling)
            is BookingState.Offers.OffersLoading -> TextRef(StringRes.offers_loading)
        }
}
