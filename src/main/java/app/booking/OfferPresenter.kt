/*
 * Turns ride state from a composite knot into UI streams for the booking confirmation step: a
 * summary message, a formatted list of itinerary hops and station detail sheet data. The message
 * and hop streams map the selected offered solution, and the unwrapper objects turn absent results
 * into empty text or an empty list. Station clicks in hop rows are sent back into the knot as
 * events. register installs the reducer from StationSelectionChanges and forwards each resulting
 * StationSignal into a subject, which sheetStates turns into navigation data after checking
 * schedule validity again.
 */
package app.booking

import app.map.Coordinate
import app.ride.BookingState
import app.ride.RideState
import app.ride.findOfferedSolution
import app.ride.isScheduled
import app.ride.state.hopIcon
import app.ride.state.hopLabelRes
import address.AddressFormatter
import clock.TimeProvider
import com.dormeria.domain.ride.models.DisplayTimes
import com.dormeria.domain.ride.models.getDisplayTimesObject
import com.dormeria.domain.ride.models.toIcons
import com.dormeria.domain.ride.models.toStation
import com.dormeria.lib.api.models.ApiOfferedSolution
import feature.Feature
import io.reactivex.rxjava3.core.Observable
import app.rx.mapNotNull
import app.resources.IntResources
import resources.StringRes
import text.TextRef
import timeformat.TimeFormatter
import timeformat.TimeFormatter.TimeStyle
import timeformat.TimeFrameFormatter
import optional.toOptional
import java.util.Optional

internal class OfferPresenter(
    private val knot: de.halfbit.knot3.CompositeKnot<RideState>,
    private val timeProvider: TimeProvider,
    private val timeFormatter: TimeFormatter,
    private val timeRangeFormatter: TimeFrameFormatter,
    private val addressFormatter: AddressFormatter
) : Feature<RideState>, OfferOutputs {
    /**
     * Fed by the action watcher installed in register. Because it is a PublishSubject, a
     * subscriber misses signals sent before it subscribed.
     */
    private val signals = io.reactivex.rxjava3.subjects.PublishSubject.create<StationSignal>()

    /**
     * The message uses the first display time of the first hop's origin. No solution, hop or time
     * gives an empty Optional, which MessageUnwrapper turns into empty text.
     */
    override val messages: Observable<TextRef> = knot.state.mapToOptionalSubState {
        val hop =
            findOfferedSolution(it.rideData, it.bookingData.solutionId)
                ?.hops
                ?.firstOrNull()
                ?.origin
                ?.displayTimes
                ?.firstOrNull()
                ?.let { instant ->
                    val time = TextRef.CREATOR.ofString(
                        timeFormatter.formatInstant(
                            instant,
                            it.rideData.timeZone,
                            TimeStyle.DATE_SHORT_OR_TODAY
                        ).toString()
                    )
                    // Pluralised passenger count, with the size passed both as the quantity and as
                    // the format argument.
                    val tickets = it.rideData.passengers.let {
                        TextRef.CREATOR.ofQuantity(
                            IntResources.passenger_count,
                            it.size,
                            it.size
                        )
                    }

                    // When isScheduled holds, only the passenger count is shown; otherwise the
                    // message is the formatted date, a dash and the count.
                    if (it.optionsData?.eldeZo.isScheduled) tickets.toOptional()
                    else TextRef.CREATOR.ofString("%s — %s", time, tickets).toOptional()
                }
        hop ?: Optional.empty()
    }.map(MessageUnwrapper)

    override val offers: Observable<List<ItineraryHop>> =
        knot.state.mapToOptionalSubState {
            // Each hop of the selected solution becomes one ItineraryHop row, and a missing
            // solution ends as an empty list through OffersUnwrapper.
            findOfferedSolution(it.rideData, it.bookingData.solutionId)
                ?.hops
                ?.map { hop ->
                    ItineraryHop(
                        fromName = addressFormatter.formatAddressable(hop.origin),
                        fromTime = formatTimeLabel(it, hop.origin.getDisplayTimesObject()).toString(),
                        fromLocation = Coordinate(
                            hop.origin.lat,
                            hop.origin.lng
                        ),
                        fromStationId = hop.origin.stationId,
                        toName = addressFormatter.formatAddressable(hop.destination),
                        toTime = if (hop.destination.displayTimes.isNotEmpty().not()) {
                            hop.origin.getDisplayTimesObject()
                            // With no destination display times, the arrival is the origin's first
                            // display time plus hop.duration seconds, so 10:00 plus 900 gives
                            // 10:15. With no origin time either, the label is empty.
                            val startTime = hop.origin.displayTimes.firstOrNull()

                            formatTimeLabel(
                                it,
                                if (startTime != null) DisplayTimes.Single(startTime.plusSeconds(hop.duration.toLong()))
                                else DisplayTimes.MissingOrFaulty
                            )
                        } else {
                            formatTimeLabel(it, hop.destination.getDisplayTimesObject())
                        }.toString(),
                        toLocation = Coordinate(
                            hop.destination.lat,
                            hop.destination.lng
                        ),
                        toStationId = hop.destination.stationId,
                        transportModeInformation = when (val vehicleDescription = hop.vehicle) {
                            // Without a vehicle, the label comes from the hop details: title and
                            // subtitle are joined through a string resource, otherwise whichever
                            // one exists is used, otherwise the label is empty.
                            null -> when (val details = hop.details) {
                                null -> TextRef.EMPTY
                                else -> {
                                    val title = details.title
                                    val subtitle = details.subtitle
                                    when {
                                        title != null
                                                && subtitle != null -> TextRef.CREATOR.ofResId(
                                            StringRes.hop_vehicle_details,
                                            title,
                                            subtitle
                                        )

                                        title != null -> TextRef.CREATOR.ofString(title)
                                        subtitle != null -> TextRef.CREATOR.ofString(subtitle)
                                        else -> TextRef.EMPTY
                                    }
                                }
                            }

                            else -> TextRef.CREATOR.ofString(vehicleDescription.displayName)
                        },
                        fromToToDuration = hopDurationMinutes(hop),
                        transportColor = hop.hopLabelRes(),
                        transportIcon = hop.hopIcon(),
                        toStationIconsRes = if (hop.transportMode == ApiOfferedSolution.Hop.TransportMode.DRT)
                            hop.destination.station?.toStation()?.publicTransportTypes?.toIcons()?.toList().orEmpty()
                        else emptyList(),
                        transportMode = hop.type,
                        onStationClicked = {
                            knot.change.accept(StationEvent.StationClicked(it))
                        }

                    )
                }
                ?.toOptional()
                ?: Optional.empty()
        }.map(OffersUnwrapper)

    /**
     * As a getter, each read builds a new mapped stream over signals. Only navigation signals
     * pass, and other signal types are dropped.
     */
    override val sheetStates: Observable<NavigateToStationDetailsData>
        get() = signals.mapNotNull {
            (it as? StationSignal.NavigateToStationDetailsSignal)?.run {
                // The schedule check survives only if the signal asked for it, the station has a
                // schedule URL and the hop started no more than two hours before the current time.
                val checkSchedulers =
                    checkSchedulers && isHopValid(
                        station.publicTransportScheduleUrl,
                        timeProvider.now(),
                        time
                    )
                NavigateToStationDetailsData(
                    station,
                    title,
                    checkSchedulers,
                    rideId = this.rideId
                )
            }
        }

    /**
     * Installs the station-click reducer and routes every StationSignal action into the subject
     * behind sheetStates.
     */
    override fun register(knot: de.halfbit.knot3.CompositeKnot<RideState>) {
        knot.registerPrime<StationEvent, Any> {
            changes(StationSelectionChanges::registerChanges)

            actions {
                watchAll(de.halfbit.knot3.TypedWatcher(StationSignal::class.java, signals::onNext))
            }
        }
    }

    /**
     * Missing times give an empty label, ranges go through the time frame formatter, and single
     * instants are shown as a time only, all in the ride's time zone.
     */
    private fun formatTimeLabel(
        state: BookingState.Booking.BookingConfirmation,
        hopTime: DisplayTimes
    ): CharSequence =
        when (hopTime) {
            is DisplayTimes.MissingOrFaulty -> ""
            is DisplayTimes.Range -> timeRangeFormatter.formatTimeFrame(hopTime.range, state.rideData.timeZone)
            is DisplayTimes.Single -> timeFormatter.formatInstant(hopTime.time, state.rideData.timeZone, TimeStyle.TIME)
        }
}
