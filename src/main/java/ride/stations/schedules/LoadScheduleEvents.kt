/*
 * Produces the knot's drop-off time actions from live data. Rides observed for the station are
 * kept only when they have a pickup location, then combined with the product list. Each ride is
 * paired with the product whose id matches its productId, and its drop-off time is formatted in
 * that product's time zone. A ride with no matching product yields DropOffTimeError instead.
 */
package ride.stations.schedules

import app.products.GetAllProductsAction
import app.ride.payment.hasPickupLocation
import com.dormeria.domain.ride.models.DisplayTimes
import com.dormeria.domain.ride.models.getDisplayTimesObject
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiRideResponse
import de.halfbit.knot3.EventsBuilder
import io.reactivex.rxjava3.core.Observable
import ride.stations.schedules.DropOffTimeAction.DropOffTimeError
import ride.stations.schedules.DropOffTimeAction.DropOffTimeUpdated
import observer.RideObserver
import timeformat.TimeFormatter
import timeformat.TimeFormatter.TimeStyle.TIME
import timeformat.TimeFrameFormatter

internal class LoadScheduleEvents(
    private val rideObserver: RideObserver,
    private val stationId: String,
    private val getAllProducts: GetAllProductsAction,
    private val timeFrameFormatter: TimeFrameFormatter,
    private val timeFormatter: TimeFormatter
) {

    /**
     * Registers ScheduleLoader as an event source; it has to be called inside a
     * with(LoadScheduleEvents) block.
     */
    fun EventsBuilder<DropOffTimeAction>.registerEvents() =
        source(ScheduleLoader(rideObserver, stationId, getAllProducts, timeFrameFormatter, timeFormatter))

    private class ScheduleLoader(
        private val rideObserver: RideObserver,
        private val stationId: String,
        private val getAllProducts: GetAllProductsAction,
        private val timeFrameFormatter: TimeFrameFormatter,
        private val timeFormatter: TimeFormatter
    ) : () -> Observable<DropOffTimeAction> {

        // combineLatest emits nothing until both the filtered ride stream and the product list
        // have produced a value, then emits again for each later ride with the latest products.
        override fun invoke(): Observable<DropOffTimeAction> =
            Observable.combineLatest(
                rideObserver.observeRide(stationId)
                    .filter(RideFilter::invoke),
                getAllProducts()
                    .map(ProductsExtractor::invoke)
                    .toObservable()
            ) { ride: ApiRideResponse, products: List<ApiProduct> ->
                RideProductPairer(ride, products)
            }
                .map(ScheduleTextMapper(timeFrameFormatter, timeFormatter)::toBindingResult)

        object RideFilter : (ApiRideResponse) -> Boolean {

            override fun invoke(ride: ApiRideResponse) =
                ride.hasPickupLocation()
        }

        object ProductsExtractor : (GetAllProductsAction.Result) -> List<ApiProduct> {

            /**
             * A failed product load gives an empty list rather than an error, so the stream
             * carries on; every ride then finds no product and maps to DropOffTimeError.
             */
            override fun invoke(result: GetAllProductsAction.Result) =
                when (result) {
                    is GetAllProductsAction.Result.Success -> result.products
                    GetAllProductsAction.Result.Error -> emptyList()
                }
        }

        object RideProductPairer : (ApiRideResponse, List<ApiProduct>) -> Pair<ApiRideResponse, ApiProduct?> {

            /**
             * Takes the first product whose id equals ride.productId, or null when none matches,
             * as with an empty list.
             */
            override fun invoke(ride: ApiRideResponse, products: List<ApiProduct>) =
                ride to products.firstOrNull { it.id == ride.productId }
        }

        class ScheduleTextMapper(
            private val timeFrameFormatter: TimeFrameFormatter,
            private val timeFormatter: TimeFormatter
        ) {

            fun toBindingResult(pair: Pair<ApiRideResponse, ApiProduct?>): DropOffTimeAction {
                val (ride, product) = pair
                // Example: a ride whose productId is absent from the products arrives with product
                // null and becomes DropOffTimeError; otherwise the ride's drop-off times are
                // formatted in product.timeZone.
                return when (product) {
                    null -> DropOffTimeError
                    else -> DropOffTimeUpdated(
                        dropOffTime = when (val displayTimes = ride.dropoff.getDisplayTimesObject()) {
                            // Missing or faulty display times give an empty drop-off text, not an
                            // error action.
                            DisplayTimes.MissingOrFaulty -> ""
                            is DisplayTimes.Range ->
                                timeFrameFormatter.formatTimeFrame(
                                    displayTimes.range,
                                    product.timeZone
                                ).toString()
                            is DisplayTimes.Single ->
                                timeFormatter.formatInstant(
                                    displayTimes.time, product.timeZone, TIME
                                ).toString()
                        }
                    )
                }
            }
        }
    }
}
