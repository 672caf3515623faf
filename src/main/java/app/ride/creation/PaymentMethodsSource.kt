/*
 * Loads the allowed method types for a purchase target and the payment methods together, then
 * merges them into one setup result. On success, only the allowed methods are kept, and the
 * selector picks a preferred one from them. Each error case becomes a failure with a message. An
 * error signalled by either Single fails the whole result instead of producing a failure value.
 */
package app.ride.creation

import app.payment.PaymentMethodsSource as GetPaymentMethodsAction
import app.payment.PaymentMethodSelector2 as PaymentMethodSelector
import app.payment.PaymentMethodTypesProvider
import app.payment.PaymentMethodsResult
import payment.PaymentMethodTarget
import io.reactivex.rxjava3.core.Single
import resources.StringRes
import text.TextRef

internal class PaymentMethodsSource(
  private val getPaymentMethodTypesAction: PaymentMethodTypesProvider,
  private val getPaymentMethodsAction: GetPaymentMethodsAction,
  private val findPreferredPaymentMethodAction: PaymentMethodSelector,
) : PaymentSetupProvider {
  override fun loadPaymentSetup(
    purchaseType: PaymentMethodTarget,
  ): Single<PaymentSetupProvider.PaymentSetupResult> = Single.zip(
    getPaymentMethodTypesAction.getPaymentMethodTypes(purchaseType),
    getPaymentMethodsAction(),
  ) { allowedPaymentMethodTypes, result ->
    when (result) {
      is PaymentMethodsResult.PaymentMethodsSuccess -> {
        // If the allowed types are {card} and the methods are card, cash and card, both card
        // entries remain. If none match, an empty list still reaches the selector.
        val methods = result.methods
          .filter { method -> method.type in allowedPaymentMethodTypes }
        val selected = findPreferredPaymentMethodAction.select(methods)
        val paymentSetup = PaymentSetupProvider.PaymentSetup(
          paymentMethods = methods,
          preferredPaymentMethod = selected,
        )
        PaymentSetupProvider.PaymentSetupResult.PaymentSetupSuccess(paymentSetup)
      }
      is PaymentMethodsResult.PaymentMethodsUnknownError -> PaymentSetupProvider.PaymentSetupResult.PaymentSetupFailure(result.message)
      is PaymentMethodsResult.PaymentMethodsConnectivityError -> PaymentSetupProvider.PaymentSetupResult.PaymentSetupFailure(TextRef.CREATOR.fromResource(StringRes.connectivityError))
    }
  }
}
