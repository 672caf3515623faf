/*
 * Feeds product changes into the ride state knot. When registered, it first runs the update for
 * the given product id, then follows the selected-product stream, dropping errors and repeated
 * versions. Each product it keeps becomes a change, and the reducer rebuilds the ride state around
 * that product. A Starting state becomes Ready, either loading a booking or opening time
 * selection. A Ready state resets its step and points of interest.
 */
package app.ride3

import app.ride.BookingData
import app.ride.BookingState
import app.ride.PointsOfInterestData
import app.ride.RideState
import app.ride.creation.MessageHandler
import app.ride.payment.isSameVersion
import app.ride.state.mapValue
import app.ride.state.toGeoBounds
import app.ride.state.toPointLocation
import app.ride.state.toStationLocation
import com.dormeria.lib.api.models.ApiProduct
import feature.Feature
import kotlinx.coroutines.rx3.rxCompletable
import app.rx.mapNotNull
import de.halfbit.knot3.CompositeKnot
import product.picker.GetSelectedProductAction
import product.picker.GetSelectedProductAction.GetSelectedProductResult
import kotlinx.coroutines.Dispatchers
import app.map.MapViewport
import location.LocationSource

class ProductDelegate(
    private val productId: String?,
    private val getSelectedProductAction: GetSelectedProductAction,
    private val updateSelectedProductAction: MessageHandler,
) : Feature<RideState> {

    /**
     * Registers both the event source and the reducer on the shared composite knot, and NewProduct
     * is the only change type used.
     */
    override fun register(knot: CompositeKnot<RideState>) = knot.registerPrime<Change, Any> {
        events {
            // distinctUntilChanged drops consecutive products that isSameVersion reports as equal,
            // so an unchanged product emitted again does not reset the ride step.
            source {
                // the selected product is only observed once the update has completed
                updateSelectedProduct(productId)
                    .andThen(
                        getSelectedProductAction()
                            .mapNotNull {
                                when (it) {
                                    // mapNotNull drops Error results, so a failed lookup emits no
                                    // change and the current product stays.
                                    GetSelectedProductResult.Error -> null
                                    is GetSelectedProductResult.Success -> it.product
                                }
                            }
                            .distinctUntilChanged { a, b -> a.isSameVersion(b) }
                    )
                    .map { Change.NewProduct(it) }
            }
        }
        changes {
            reduce<Change.NewProduct> { change ->
                val product = change.product
                // Null when the product has no default map box, which lets the viewport fallback
                // move on to the next option.
                val geoBounds = product.defaultMapBoundingBox
                    ?.toGeoBounds()
                    ?.let { MapViewport.Bounds(it) }

                val altGeoBounds = product.boundingBox
                    ?.toGeoBounds()
                    ?.let { MapViewport.Bounds(it) }

                // A Ready state keeps its other fields through copy but clears the time and
                // endpoints, and it never uses the default box, only the outer box or the current
                // viewport.
                when (this) {
                    is RideState.Starting -> {
                        // Fallback order, traced: with an origin set, the station location wins
                        // even if the product has boxes; with no origin and both boxes,
                        // defaultMapBoundingBox wins; with neither, the previous viewport stays.
                        val mapViewport =
                            (this.origin
                                ?.let { toStationLocation(it.value, this.destination?.value, this.mapZoom) }
                                ?: geoBounds
                                ?: altGeoBounds
                                ?: this.mapViewport
                                )

                        // Wraps the chosen origin and destination as point locations for the time
                        // step, staying null when they are unset.
                        val originLocation = this.origin?.mapValue<_, LocationSource> { it.toPointLocation() }
                        val destinationLocation = this.destination?.mapValue<_, LocationSource> { it.toPointLocation() }

                        // A booking resumes only when both ids are present; with just one of them,
                        // the state falls back to time selection.
                        val step = if (this.rideId != null && this.solutionId != null) {
                            BookingState.Booking.BookingLoading(
                                null,
                                mapViewport,
                                BookingData(this.rideId, this.solutionId, false)
                            )
                        } else {
                            // Carries over the chosen booking time and endpoints, and leaves the
                            // remaining arguments null.
                            BookingState.Time(this.bookingTime, originLocation, destinationLocation, null, mapViewport, null)
                        }

                        (
                            RideState.Ready(
                                this.mapMovement,
                                this.userLocationData,
                                product,
                                step,
                                PointsOfInterestData()
                            )
                        ).only
                    }

                    is RideState.Ready -> (
                        copy(
                            product = product,
                            step = BookingState.Time(
                                null,
                                null,
                                null,
                                null,
                                altGeoBounds ?: this.mapViewport,
                                null
                            ),
                            pointsOfInterestData = PointsOfInterestData()
                        )
                    ).only
                }

            }
        }
    }

    /**
     * Runs on the IO dispatcher and completes at once when productId is null, so the
     * selected-product stream is still subscribed.
     */
    private fun updateSelectedProduct(productId: String?) = rxCompletable(Dispatchers.IO) {
        productId?.let { updateSelectedProductAction.handle(it) }
    }


    /**
     * The single change type passed from the event source to the reducer.
     */
    private sealed class Change {
        data class NewProduct(val product: ApiProduct) : Change()
    }
}
