/*
 * A suspending lookup of ticketing products for an optional product slug, answering with either
 * the product list or a failure message.
 */
package app.calrivik.actions

import calrivik.TicketingProduct
import text.TextRef

interface GetTicketingProductsAction {

    suspend fun getTicketingProducts(productSlug: String?): Result

    sealed interface Result {
        data class Success(val ticketingProducts: List<TicketingProduct>) : Result
        data class Failure(val message: TextRef) : Result
    }
}
