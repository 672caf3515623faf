package app.calrivik.actions

import api.ApiResult
import api.TicketingService
import app.ride.payment.PurchaseStatus
import com.dormeria.lib.api.models.ApiTicketingProductResponse

/**
 * One page of the products with the given status; a missing slug is sent empty.
 */
internal suspend fun TicketingService.listTicketingProducts(
    purchaseStatus: PurchaseStatus,
    productSlug: String?,
    page: Int,
): ApiResult<List<ApiTicketingProductResponse>> = listTicketingProducts(purchaseStatus, productSlug.orEmpty(), page)
