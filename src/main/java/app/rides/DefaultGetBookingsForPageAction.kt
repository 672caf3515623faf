/*
 * Turns one page of the passenger's rides into RideBooking entries for the bookings list.
 * loadBookingsPage loads bootstrap data, then requests the rides page for the given status. On
 * success it hands the rides, the bootstrap products and an ongoing-ride flag to buildPageResult,
 * which pairs each ride with its product and calls buildActions for its action menu. Every
 * failure, from bootstrap or from the API, ends in a BookingsPageResult.Failure whose user message
 * depends on the kind of failure.
 */
package app.rides

import api.ApiResult
import api.PassengerApiBundle
import api.logError
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import app.ride.payment.ChargeStatus
import app.rides.BookingsPageLoader.BookingsPageResult
import ixvilin.list.RideBooking
import ixvilin.list.RideBooking.RideAction
import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult
import com.dormeria.domain.ride.models.getTicketsData
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiRideResponse
import com.dormeria.lib.api.models.actualPrice
import currentride.GetCurrentRideAction
import java.time.Duration
import java.time.Instant
import resources.StringRes
import text.TextRef

/**
 * Fetches a page of bookings together with the actions that can be performed on each booking.
 */
class DefaultGetBookingsForPageAction(
    private val iokiService: PassengerApiBundle,
    private val bootstrapRepository: BootstrapRepository,
    private val getCurrentRideAction: GetCurrentRideAction,
    private val bookingValidator: RideStationFilter,
) : BookingsPageLoader {
    /**
     * Rebooking and ticket actions are added only while no ride is ongoing, and date shortcuts
     * only for prebookable products. Receipts, support, the series link and cancel are added
     * whenever the ride carries the data for them.
     */
    private fun buildActions(
        apiRide: ApiRideResponse,
        hasOngoingRide: Boolean,
        product: ApiProduct,
        activeProducts: List<ApiProduct>,
    ): Set<RideAction> = buildSet {
        // If the station filter matches the ride against any active product, the ride gets no
        // actions at all. Because buildSet is inline, this return leaves buildActions itself.
        if (!activeProducts.allProductsValid(apiRide)) return emptySet()

        if (!hasOngoingRide) {
            addAll(
                setOf(
                    RideAction.BookAgain(apiRide.id),
                    RideAction.ReturnRide(apiRide.id),
                    apiRide.getTicketsData()?.let(RideAction::Tickets),
                ).filterNotNull(),
            )
            // Tomorrow needs only a prebookable product, but OneWeek also needs a pickup or
            // dropoff time within the last seven days (hasRecentDate).
            if (product.prebookable) {
                addAll(
                    setOf(
                        RideAction.Tomorrow(apiRide.id),
                        RideAction.OneWeek(apiRide.id).takeIf { apiRide.hasRecentDate() },
                    ).filterNotNull(),
                )
            }
        }

        // Add all available receipts as actions
        addAll(
            apiRide.receipts
                .mapNotNull { receipt ->
                    receipt.url?.let {
                        // Receipts without a URL are dropped by mapNotNull.
                        RideAction.Receipt(
                            name = receipt.type.toReceiptMessage(),
                            url = it,
                        )
                    }
                },
        )
        addAll(
            setOf(
                apiRide.supportUri?.let(RideAction::Support),
                apiRide.eldeZoId?.let(RideAction::GoToEldeZo),
            ).filterNotNull(),
        )
        // Cancel does not depend on hasOngoingRide.
        if (apiRide.cancellable) add(RideAction.CancelRide(apiRide.id))
    }

    /**
     * True only when no product matches the ride, so an empty product list yields true.
     */
    private fun List<ApiProduct>.allProductsValid(apiRide: ApiRideResponse): Boolean =
        this.none { bookingValidator.matchesRide(apiRide, it) }

    /**
     * A null time counts as not recent. The cutoff is strict and has no upper bound: a time three
     * days ago or any future time passes, while one eight days ago fails.
     */
    private fun isWithinLastWeek(instant: Instant?): Boolean {
        return instant != null && instant > Instant.now().minus(Duration.ofDays(7))
    }

    /**
     * A ride whose productId matches no product is dropped, so a page can hold fewer bookings than
     * the API returned. failedPayment is always false here.
     */
    private fun buildPageResult(
        result: ApiResult.Success<List<ApiRideResponse>>,
        page: Int,
        products: List<ApiProduct>,
        hasOngoingRide: Boolean,
        lastPage: Boolean,
    ): BookingsPageResult.Success =
        BookingsPageResult.Success(
            rideBookings = result.data.mapNotNull { apiRide ->
                val product = products.firstOrNull { it.id == apiRide.productId } ?: return@mapNotNull null
                // Rides whose productId does not appear in the bootstrap products are skipped.
                // The full product list is also passed so the station filter
                // can check every product.
                RideBooking(
                    rideId = apiRide.id,
                    eldeZoId = apiRide.eldeZoId,
                    state = apiRide.state,
                    failedPayment = false,
                    pickup = apiRide.pickup,
                    origin = apiRide.origin,
                    destination = apiRide.destination,
                    payment = apiRide.actualPrice(),
                    product = product,
                    moreOptions = buildActions(
                        apiRide,
                        hasOngoingRide,
                        product,
                        products,
                    ),
                )
            },
            page = page,
            isLastPage = lastPage,
        )

    /**
     * True when the pickup or the dropoff time lies within the last seven days.
     */
    private fun ApiRideResponse.hasRecentDate() = isWithinLastWeek(this.pickup?.time) || isWithinLastWeek(this.dropoff?.time)

    /**
     * A bootstrap error returns at once and the rides request is never made.
     */
    override suspend fun loadBookingsPage(page: Int, state: ChargeStatus): BookingsPageResult {
        val bootstrap = when (val loadResult = bootstrapRepository.load()) {
            is BootstrapResult.BootstrapError -> return loadResult.toFailureResult()
            is BootstrapResult.BootstrapSuccess -> loadResult.data
        }
        when (
            val result = iokiService.getRides(
                status = state,
                pageNumber = page,
            )
        ) {
            is ApiResult.Success -> {
                // Queried only after a successful fetch; the same flag applies to every ride on
                // the page.
                val hasOngoingRide = getCurrentRideAction() != null
                return buildPageResult(
                    result = result,
                    page = page,
                    products = bootstrap.products,
                    lastPage = result.meta?.lastPage ?: run {
                        // Missing meta data is logged, and the page is reported as the last one.
                        if (Logger.isEnabled(Severity.WARN)) {
                            Logger.warn(this, "The result is missing meta data. result: $result", null)
                        }
                        true
                    },
                    hasOngoingRide = hasOngoingRide,
                )
            }

            is ApiResult.Failure -> return when (result) {
                is ApiResult.Failure.HttpFailure -> {
                    // HTTP failures carry a parsed error for the user. Generic failures below
                    // carry no user message, and connectivity failures carry the shared
                    // connectivity text.
                    logError(error = result) { "Failed to fetch rides list" }
                    BookingsPageResult.Failure(result.toParsedError())
                }

                is ApiResult.Failure.GenericFailure -> {
                    if (Logger.isEnabled(Severity.ERROR)) {
                        Logger.error(this, "Failed to fetch rides list", result.error)
                    }
                    BookingsPageResult.Failure(null)
                }

                is ApiResult.Failure.ConnectivityFailure -> {
                    if (Logger.isEnabled(Severity.WARN)) {
                        Logger.warn(this, "Connectivity error. Failed to fetch rides list", result.error)
                    }
                    BookingsPageResult.Failure(TextRef.fromStringRes(StringRes.connectivityError))
                }
            }
        }
    }
}
