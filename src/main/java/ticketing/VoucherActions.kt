/*
 * Loads every page of the user's ticketing vouchers and turns them into voucher list items, split
 * into active and past. Paging runs from page 1 until a response marks the last page. Any failure
 * stops it and returns what was loaded so far together with an error message. The action then
 * filters by validStatuses, sorts newest first, formats money and validity, and splits the items
 * by isActive against the current time.
 */
package ticketing

import api.ApiResult
import api.PassengerApiBundle
import api.logError
import api.toParsedError
import app.logging.LogUtils
import com.dormeria.lib.api.models.ApiTicketingVoucherResponse
import java.time.Instant
import money.Money
import resources.StringRes
import text.TextRef
import vouchers.VoucherItem
import app.payment.FormatMoneyAction
import clock.TimeProvider
import timeformat.TimeFormatter

val validStatuses = listOf(
    ApiTicketingVoucherResponse.Status.INITIATED,
    ApiTicketingVoucherResponse.Status.REDEEMED,
    ApiTicketingVoucherResponse.Status.CANCELLED,
)

private suspend fun loadAllUserTicketingVouchers(api: PassengerApiBundle): Pair<List<ApiTicketingVoucherResponse>, VoucherLoadError?> {
    return loadAllUserTicketingVouchers(api, false, 1, emptyList())
}

private suspend fun loadAllUserTicketingVouchers(
    api: PassengerApiBundle,
    done: Boolean,
    nextPage: Int,
    loaded: List<ApiTicketingVoucherResponse>,
): Pair<List<ApiTicketingVoucherResponse>, VoucherLoadError?> {
    if (done) return Pair(loaded, null)

    var accumulated = loaded
    var currentPage = nextPage

    while (true) {
        when (val result = api.listTicketingVouchers(page = currentPage)) {
            is ApiResult.Failure.HttpFailure -> {
                val error = VoucherLoadError(result.toParsedError())
                logError(api, result) { "Failed to load ticketing vouchers." }
                return Pair(accumulated, error)
            }
            is ApiResult.Failure.ConnectivityFailure -> {
                val error = VoucherLoadError(TextRef.of(StringRes.connectionError))
                LogUtils.logWarning(api, result.error)
                return Pair(accumulated, error)
            }
            is ApiResult.Failure.GenericFailure -> {
                val error = VoucherLoadError(TextRef.of(StringRes.genericError))
                LogUtils.logError(api, result.error)

                return Pair(accumulated, error)
            }
            is ApiResult.Success -> {
                // A missing meta block is treated as the last page.
                val isLastPage = result.meta?.lastPage ?: true
                // The next page follows the page the server reports, or the requested one when
                // meta has no page; e.g. reported page 1 gives 2.
                currentPage = (result.meta?.page ?: currentPage) + 1
                accumulated = accumulated + result.data
                if (isLastPage) return Pair(accumulated, null)
            }
        }
    }
}

/**
 * A cancelled voucher is never active whatever its validity; for the others isActive decides from
 * the ticket's validUntil.
 */
fun ApiTicketingVoucherResponse.toVoucherItem(
    formatMoney: (Money) -> TextRef,
    formatValidityDates: (Instant?, Instant?) -> TextRef,
    isActive: (Instant?) -> Boolean,
): VoucherItem =
    VoucherItem(
        productTitle = product?.title,
        productSubtitle = product?.subtitle,
        price = formatMoney(Money(price.amount, price.currency)),
        ticketNumber = ticket?.id,
        validity = formatValidityDates(ticket?.validFrom, ticket?.validUntil),
        ticketUrl = ticket?.webviewUrl,
        isActive =
            if (status != ApiTicketingVoucherResponse.Status.CANCELLED) {
                isActive(ticket?.validUntil)
            } else {
                false
            },
    )

/**
 * Only vouchers with a listed status are shown. A load that fails part way still shows the
 * vouchers loaded before the failure, and the error goes with them.
 */
class DefaultGetUserTicketingVouchersAction(
    private val api: PassengerApiBundle,
    private val formatMoneyAction: FormatMoneyAction,
    private val timeFormatter: TimeFormatter,
    private val timeProvider: TimeProvider,
) : GetUserTicketingVouchersAction {

    override suspend fun invoke(): GetUserTicketingVouchersAction.Result {
        val (vouchers, error) = loadAllUserTicketingVouchers(api)
        // Error only when nothing was loaded; a failure after at least one page still builds a
        // Success from the loaded vouchers.
        if (error != null && vouchers.isEmpty()) return GetUserTicketingVouchersAction.Result.Error(error.message)
        // A ticket with no end date counts as active; one whose end equals now is already past.
        val items = vouchers
            .filter { it.status in validStatuses }
            .sortedByDescending { it.createdAt }
            .map { voucher ->
                voucher.toVoucherItem(
                    formatMoney = { formatMoneyAction.formatMoney(it) },
                    formatValidityDates = ::formatValidity,
                    isActive = { validUntil -> validUntil == null || validUntil.isAfter(timeProvider.now()) },
                )
            }
        // Both filters keep the newest-first order.
        return GetUserTicketingVouchersAction.Result.Success(
            activeVouchers = items.filter { it.isActive },
            pastVouchers = items.filterNot { it.isActive },
        )
    }

    private fun formatValidity(validFrom: Instant?, validUntil: Instant?): TextRef {
        val zoneId = timeProvider.zoneId()
        // Nulls are dropped, so both dates give "from - until", one date gives just that date, and
        // none gives an empty string.
        val dates = listOfNotNull(validFrom, validUntil).map {
            timeFormatter.formatInstant(it, zoneId, TimeFormatter.TimeStyle.DATE_TIME).toString()
        }
        return TextRef.ofString(dates.joinToString(" - "))
    }
}
