/*
 * Loads public transport schedules for a ride's station and pairs them with the time zone of the
 * ride's product. It first fetches the ride, then the product list, and matches the ride's
 * productId to find that product. The ride's pickup time becomes the start of the schedules query.
 * Each stage produces an OperationResult whose Failure carries a NetworkState and is passed
 * through unchanged, so the first failure ends the chain. The private extensions convert the ride
 * result and the RxJava products Single into that same OperationResult shape, and await bridges
 * the Single into the coroutine.
 */
package ride.stations.schedules

import api.PassengerApiBundle
import api.fold
import api.logError
import api.toParsedError
import app.logging.logException
import app.logging.logWarning
import app.network.NetworkState
import app.products.GetAllProductsAction
import app.ride.payment.hasPickupLocation
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiRideResponse
import com.dormeria.lib.api.models.ApiScheduleResponse
import java.time.Instant
import operation.OperationResult
import io.reactivex.rxjava3.core.Single
import resources.R
import ride.GetRideAction
import ride.GetRideAction.RideResult
import text.TextRef
import kotlinx.coroutines.rx3.await

class DefaultLoadStationSchedulesAction(
    private val iokiService: PassengerApiBundle,
    private val getRideAction: GetRideAction,
    private val getAllProductsAction: GetAllProductsAction
) : LoadStationSchedulesAction {

    override suspend operator fun invoke(rideId: String, schedulesUrl: String): OperationResult<StationSchedules, NetworkState> {
        val rideResult = getRideAction.getRide(rideId).toRideResult()
        // The products are awaited before the ride result is inspected, so they are loaded even
        // when the ride lookup has already failed.
        val productsResult = getAllProductsAction()
            .mapProducts()
            .await()
        val productWithRide: OperationResult<Pair<ApiProduct, ApiRideResponse>, NetworkState> = when (rideResult) {
            is OperationResult.Failure -> rideResult
            is OperationResult.Success -> {
                val ride = rideResult.value
                when (productsResult) {
                    is OperationResult.Failure -> productsResult
                    is OperationResult.Success -> {
                        // Matching is by id only; for a ride with productId "p2" and products "p1"
                        // and "p3", find returns null and the result is the unknown NetworkState.
                        val product = productsResult.value.find { it.id == ride.productId }
                        if (product != null) OperationResult.Success(product to ride) else NetworkState.unknown()
                    }
                }
            }
        }
        val timeWithZone: OperationResult<Pair<Instant, java.time.ZoneId>, NetworkState> = when (productWithRide) {
            is OperationResult.Failure -> productWithRide
            is OperationResult.Success -> {
                val (product, ride) = productWithRide.value
                // A time is required to start the query: a ride without a pickup location, or with
                // a pickup whose time is null, ends as the unknown NetworkState.
                if (ride.hasPickupLocation()) {
                    ride.pickup?.time?.let { OperationResult.Success(it to product.timeZone) } ?: NetworkState.unknown()
                } else {
                    NetworkState.unknown()
                }
            }
        }
        // The return inside the Failure branch exits invoke, so the destructuring only ever
        // receives a Success value.
        val (dropOffTime, timeZone) = when (timeWithZone) {
            is OperationResult.Failure -> return timeWithZone
            is OperationResult.Success -> timeWithZone.value
        }
        // The schedules are requested from the pickup time onward, and only a successful load is
        // wrapped with the product's time zone.
        return when (val schedules = loadSchedules(dropOffTime, schedulesUrl)) {
            is OperationResult.Failure -> schedules
            is OperationResult.Success -> OperationResult.Success(
                StationSchedules(
                    schedules = schedules.value,
                    timezone = timeZone
                )
            )
        }
    }

    /**
     * Turns the API result into an OperationResult. An API error is logged and shown with its
     * parsed server message, falling back to the generic error string when parsing yields null. A
     * connectivity error is logged as a warning and becomes the connectivity state. Any other
     * error logs its exception and shows the generic string.
     */
    private suspend fun loadSchedules(dropOffTime: Instant, schedulesUrl: String): OperationResult<List<ApiScheduleResponse>, NetworkState> {
        val result = iokiService.getSchedules(
            eldeZoId = schedulesUrl,
            from = dropOffTime
        )
        return result.fold(
            onSuccess = { OperationResult.Success(it) },
            onApiError = {
                logError(it) { "error on loading PT schedules" }
                val errorMessage = it.toParsedError() ?: TextRef.of(R.string.ioki_an_error_occurred)
                NetworkState.known(errorMessage)
            },
            onConnectivityError = {
                logWarning(it.error)
                NetworkState.connectivity()
            },
            onGenericError = {
                logException(it.error)
                NetworkState.known(TextRef.of(R.string.ioki_an_error_occurred))
            }
        )
    }

    /**
     * A RideResult.UnknownError with a message becomes a known state carrying that text. One with
     * a null message becomes the unknown state.
     */
    private fun RideResult.toRideResult(): OperationResult<ApiRideResponse, NetworkState> = when (this) {
        RideResult.ConnectivityError -> NetworkState.connectivity()
        is RideResult.Success -> OperationResult.Success(ride)
        is RideResult.UnknownError -> message?.let(NetworkState.Companion::known) ?: NetworkState.unknown()
    }

    private fun Single<GetAllProductsAction.Result>.mapProducts(): Single<OperationResult<List<ApiProduct>, NetworkState>> =
        map {
            when (it) {
                // The products Error case carries no detail, so it can only map to the unknown
                // state.
                GetAllProductsAction.Result.Error -> NetworkState.unknown()
                is GetAllProductsAction.Result.Success -> OperationResult.Success(it.products)
            }
        }
}
