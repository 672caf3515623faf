/*
 * Streams the saved payment methods allowed for ticketing products together with a preferred one.
 * Permitted types are looked up once per collection; each loaded payment-method list is then
 * filtered against them and handed to the selector.
 */
package app.calrivik.actions

import com.dormeria.ui.utils.filterLoaded
import app.payment.PaymentMethodSelector2 as FindPreferredPaymentMethodAction
import app.payment.PaymentMethodTypesProvider as PaymentMethodTypesAction
import app.payment.StateSupplier as StreamPaymentMethodsAction
import payment.PaymentMethodTarget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await

class DefaultStreamPaymentMethodsAndPreferredPaymentMethodAction(
    private val getPaymentMethodTypesAction: PaymentMethodTypesAction,
    private val streamPaymentMethodsAction: StreamPaymentMethodsAction,
    private val findPreferredPaymentMethodAction: FindPreferredPaymentMethodAction,
) : StreamPaymentMethodsAndPreferredPaymentMethodAction {

    override operator fun invoke(): Flow<StreamPaymentMethodsAndPreferredPaymentMethodAction.Result> {
        // Wrapping the awaited lookup in flowOf(Unit).map defers it until collection and yields
        // exactly one value, which combine reuses for every later payment-method list.
        val permittedPaymentTypes = flowOf(Unit)
            .map {
                getPaymentMethodTypesAction
                    .getPaymentMethodTypes(PaymentMethodTarget.TICKETING_PRODUCT)
                    .await()
            }

        return combine(
            permittedPaymentTypes,
            streamPaymentMethodsAction().filterLoaded().asFlow(),
        ) { permittedPaymentTypes, paymentMethods ->
            val filteredAllowedPaymentMethods = paymentMethods.filter {
                permittedPaymentTypes.contains(it.type)
            }

            // If the selector returns null the first allowed method is used, so the result is null
            // only when no method passes the filter.
            val preferredPaymentMethod = findPreferredPaymentMethodAction.select(filteredAllowedPaymentMethods)
                ?: filteredAllowedPaymentMethods.firstOrNull()

            StreamPaymentMethodsAndPreferredPaymentMethodAction.Result(
                paymentMethods = filteredAllowedPaymentMethods,
                preferredPaymentMethod = preferredPaymentMethod,
            )
        }
    }
}
