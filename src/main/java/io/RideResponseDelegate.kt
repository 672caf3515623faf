/*
 * Builds ride state for one ride id by joining three sources: live ride updates, a single
 * bootstrap load and the product list. Their latest values are combined into a RideResponseChange,
 * and the reducer folds that change into the RideUpdate state. A Loading state is promoted to
 * RideLoaded and keeps its lifecycle and details. An already loaded state only has its status and
 * ride replaced. Nothing is emitted until every source has produced a value, and rides whose
 * product cannot be found are dropped.
 */
package io

import optional.orNull
import optional.toOptional
import feature.Feature
import bootstrap.BootstrapRepository
import bootstrap.getBootstrap
import observer.RideObserver
import ride.RideDetails as RideDetails2
import ride.RideEvent
import ride.RideStatus
import ride.RideUpdate
import de.halfbit.knot3.CompositeKnot
import io.reactivex.rxjava3.core.Observable
import clock.TimeProvider
import app.products.GetAllProductsAction
import app.rx.mapNotNull
import kotlinx.coroutines.Dispatchers

class RideResponseDelegate(
    private val bootstrapRepository: BootstrapRepository,
    private val getAllProductsAction: GetAllProductsAction,
    private val rideId: String,
    private val rideObserver: RideObserver,
    private val timeProvider: TimeProvider,
) : Feature<RideUpdate> {

    override fun register(knot: CompositeKnot<RideUpdate>) {
        knot.registerPrime<RideResponseChange, RideEvent> {
            changes {
                // Both branches keep any vehicle position already stored in details, because
                // details is copied over rather than rebuilt.
                reduce(RideResponseChange::class) { change ->
                    val newState = when (this) {
                        is RideUpdate.Loading -> RideUpdate.RideLoaded(
                            status = change.rideStatus,
                            ride = change.rideData,
                            lifecycle = lifecycle,
                            details = details,
                        )
                        is RideUpdate.RideLoaded -> copy(
                            status = change.rideStatus,
                            ride = change.rideData,
                        )
                    }
                    newState.only
                }
            }
            events {
                source {
                    val rideObservable = rideObserver
                        .observe(rideId)

                    // The bootstrap is fetched once on the IO dispatcher and wrapped in an
                    // Optional. A missing bootstrap therefore still emits a value, and the ride
                    // gets a null provider instead of stalling the stream.
                    val bootstrapObservable = kotlinx.coroutines.rx3.rxSingle(Dispatchers.IO) {
                        bootstrapRepository.getBootstrap().toOptional()
                    }.toObservable()

                    val productsObservable = getAllProductsAction
                        .invoke()
                        .map {
                            when (it) {
                                is GetAllProductsAction.Result.Success -> it.products
                                // On an error the list is empty. The product lookup below then
                                // fails for every ride, so no change is emitted.
                                GetAllProductsAction.Result.Error -> emptyList()
                            }
                        }
                        .toObservable()

                    // combineLatest waits until each source has emitted once. After that, each new
                    // ride update reuses the last bootstrap and product values.
                    Observable
                        .combineLatest(rideObservable, bootstrapObservable, productsObservable)
                        { ride, bootstrap, products ->
                            val provider = bootstrap.orNull()?.provider
                            // The ride's product may be absent from the known products
                            val product = products.find { it.id == ride.productId }
                            Triple(ride, provider, product)
                        }
                        .mapNotNull { (ride, provider, product) ->
                            if (product == null) return@mapNotNull null
                            // The clock is read on every emission, so the status is worked out
                            // against the time of that particular ride update.
                            val currentTime = timeProvider.now()
                            RideResponseChange(
                                rideStatus = RideWithTime(ride!!, currentTime).mapRideStatus(),
                                rideData = toRideModel(ride, product, provider),
                            )
                        }
                }
            }
        }
    }
}

private data class RideResponseChange(
    val rideStatus: RideStatus,
    val rideData: RideDetails2,
)
