/*
 * Loads every page of ride series bookings and returns them as one result. Each page first loads
 * the bootstrap data for its product list, then fetches that page from the passenger API. It joins
 * each series to its base ride and product, and maps each API failure kind to a failure state. The
 * pager keeps requesting pages until one reports it is the last or one fails.
 */
package app.rides

import api.ApiResult
import api.PassengerApiBundle
import api.logError
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import ixvilin.list.EldeZoBooking
import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult.BootstrapError
import bootstrap.BootstrapRepository.BootstrapResult.BootstrapSuccess
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiEldeZoResponse
import resources.StringRes
import text.TextRef

class AllSeriesBookingsAction(
    private val iokiService: PassengerApiBundle,
    private val bootstrapRepository: BootstrapRepository,
) : EldeZoLoader {

    /**
     * Paging starts at page 1 with nothing collected.
     */
    override suspend operator fun invoke(): EldeZoLoader.EldeZoResult {
        return loadAllPages(1, emptyList(), this::getNextPageResult)
    }

    private suspend fun loadAllPages(
        page: Int,
        items: List<EldeZoBooking>,
        pages: suspend (page: Int) -> EldeZoState,
    ): EldeZoLoader.EldeZoResult {
        return loadAllPagesInner(pages, page, items)
    }

    private suspend fun loadAllPagesInner(
        getNextPageResult: suspend (page: Int) -> EldeZoState,
        page: Int,
        accumulator: List<EldeZoBooking>,
    ): EldeZoLoader.EldeZoResult {
        // Walks the pages in a loop rather than by recursion, appending the items of each non-last
        // page.
        var t = accumulator
        var currentPage = page
        var res: EldeZoState = getNextPageResult(currentPage)
        while (res is EldeZoState.Success && !res.lastPage) {
            t = t + res.eldeZo

            currentPage++
            res = getNextPageResult(currentPage)
        }

        // The final page's items are added here because the loop exits before appending them. A
        // failure on a later page still returns what earlier pages gave. For example, pages 1 and
        // 2 succeed and page 3 fails, so the result is Success with the items of pages 1 and 2. If
        // page 1 fails, its message is returned instead.
        return if (res is EldeZoState.Success) {
            EldeZoLoader.EldeZoResult.Success(t + res.eldeZo)
        } else if (res is EldeZoState.Failure && t.isNotEmpty()) {
            EldeZoLoader.EldeZoResult.Success(t)
        } else if (res is EldeZoState.Failure) {
            EldeZoLoader.EldeZoResult.Failure(res.message)
        } else {
            // Generic error, used for any other state.
            EldeZoLoader.EldeZoResult.Failure(TextRef.CREATOR.fromResource(StringRes.error_generic))
        }
    }

    /**
     * The bootstrap is loaded again for every page, and a bootstrap error becomes this page's
     * failure before the API is called.
     */
    private suspend fun getNextPageResult(page: Int): EldeZoState {
        val bootstrapResult = bootstrapRepository.load()
        if (bootstrapResult is BootstrapError) {
            return bootstrapResult.toFailure()
        }
        // Only BootstrapSuccess remains once the error case has returned.
        bootstrapResult as BootstrapSuccess
        val products = bootstrapResult.bootstrap.products

        return when (val apiResult = iokiService.getEldeZo(pageNumber = page)) {
            is ApiResult.Success -> {
                // Missing meta is only logged. The lastPage fallback below treats such a page as
                // the last, which ends paging.
                if (apiResult.meta == null) {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.warn(this, "The result is missing meta data. result: $apiResult", null)
                    }
                }
                EldeZoState.Success(
                    eldeZo = combineWithProducts(apiResult.data, products),
                    lastPage = apiResult.meta?.lastPage ?: true,
                )
            }

            is ApiResult.Failure.HttpFailure -> {
                logError(apiResult) { "Failed to fetch ride series list" }
                // The HTTP error is parsed into the message shown to the user.
                EldeZoState.Failure(message = apiResult.toParsedError())
            }

            is ApiResult.Failure.GenericFailure -> {
                val error = apiResult.error
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(this, "Failed to fetch ride series list", error)
                }
                // A null message leaves the caller's failure without specific text.
                EldeZoState.Failure(
                    message = null,
                )
            }

            is ApiResult.Failure.ConnectivityFailure -> {
                val error = apiResult.error
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "Connectivity error. Failed to fetch ride series list", error)
                }
                EldeZoState.Failure(
                    message = TextRef.CREATOR.fromResource(StringRes.error_connectivity),
                )
            }
        }
    }

    /**
     * Drops any series whose rides lack one with the base ride id, or whose product id is not
     * among the bootstrap products. Origin and destination are taken from that base ride.
     */
    private fun combineWithProducts(
        apiEldeZo: List<ApiEldeZoResponse>,
        products: List<ApiProduct>,
    ): List<EldeZoBooking> = apiEldeZo.mapNotNull { apiEldeZoResponse ->
        val firstOccurrence = apiEldeZoResponse.rides.firstOrNull { apiEldeZoOccurrenceResponse ->
            apiEldeZoOccurrenceResponse.id == apiEldeZoResponse.baseRideId
        } ?: return@mapNotNull null
        val product = products.firstOrNull { it.id == firstOccurrence.productId } ?: return@mapNotNull null
        EldeZoBooking(
            seriesId = apiEldeZoResponse.id,
            additionalDates = apiEldeZoResponse.additionalDates,
            origin = firstOccurrence.origin,
            destination = firstOccurrence.destination,
            product = product,
        )
    }
}
