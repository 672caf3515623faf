/*
 * Loads the starting data for the ticketing shop by running two independent requests concurrently
 * in one coroutine scope: the payment methods with the preferred method, and the purchasable
 * ticketing products for an optional product slug. Only the first emission of the payment stream
 * is used. Whether the result is a success or a failure depends solely on the product lookup.
 */
package app.calrivik.actions

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import operation.OperationResult
import text.TextRef

class DefaultGetInitialDataAction(
  private val getTicketingProductsAction: GetTicketingProductsAction,
  private val streamPaymentMethodsAndPreferredMethodAction:
    StreamPaymentMethodsAndPreferredPaymentMethodAction,
) : InitialDataLoader {
  override suspend fun loadInitialData(productSlug: String?): OperationResult<InitialData, TextRef> =
    coroutineScope {
      val paymentMethodsAndPreferredMethodResultDeferred = async {
        streamPaymentMethodsAndPreferredMethodAction()
      }
      val shopTicketsDeferred = async { getTicketingProductsAction.getTicketingProducts(productSlug) }

      val (paymentMethods, preferredPaymentMethod) =
        paymentMethodsAndPreferredMethodResultDeferred.await().first().let {
          it.paymentMethods to it.preferredPaymentMethod
        }

      when (val shopTicketsResult = shopTicketsDeferred.await()) {
        is GetTicketingProductsAction.Result.Success ->
          OperationResult.Success(
            InitialData(
              ticketingProducts = shopTicketsResult.ticketingProducts,
              paymentMethods = paymentMethods,
              lastUsedPaymentMethod = preferredPaymentMethod,
            )
          )
        is GetTicketingProductsAction.Result.Failure ->
          OperationResult.Failure(shopTicketsResult.message)
      }
    }
}
