/*
 * Loads the user's payment methods and the method types allowed for a target at the same time. It
 * keeps only the methods whose type is allowed and asks the selector for the preferred one among
 * them. Only failures of the methods load are mapped to a Failure with a user message.
 */
package app.rides

import app.payment.PaymentMethodSelector2 as PaymentMethodSelector
import app.payment.PaymentMethodTypesProvider
import app.payment.PaymentMethodsResult.PaymentMethodsConnectivityError
import app.payment.PaymentMethodsResult.PaymentMethodsSuccess
import app.payment.PaymentMethodsResult.PaymentMethodsUnknownError
import app.payment.PaymentMethodsSource
import app.rides.PaymentSetupLoader.PaymentSetup
import app.rides.PaymentSetupLoader.PaymentSetupResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import payment.PaymentMethodTarget
import resources.StringRes
import text.TextRef
import kotlinx.coroutines.rx3.await

/**
 * Loads the payment methods usable for a target together with the preferred one.
 */
internal class DefaultLoadPaymentSetupAction(
    private val getPaymentMethodTypesAction: PaymentMethodTypesProvider,
    private val getPaymentMethodsAction: PaymentMethodsSource,
    private val findPreferredPaymentMethodAction: PaymentMethodSelector,
) : PaymentSetupLoader {
    /**
     * coroutineScope does not return until both async loads finish, and an exception from either
     * is rethrown here.
     */
    override suspend fun loadPaymentSetup(target: PaymentMethodTarget): PaymentSetupResult = coroutineScope {
        val paymentMethods = async { getPaymentMethodsAction().await() }
        val paymentMethodTypes = async { getPaymentMethodTypesAction.getPaymentMethodTypes(target).await() }

        // Methods are awaited first, and the types result is read only on success.
        when (val methodsResult = paymentMethods.await()) {
            is PaymentMethodsSuccess -> {
                val types = paymentMethodTypes.await()
                // Example: methods of types A, B and C with allowed types [A, C] leave the A and C
                // methods. An empty types list leaves none, and the selector then gets an empty
                // list.
                val availableMethods = methodsResult.methods.filter {
                    types.contains(it.type)
                }

                PaymentSetupResult.Success(
                    PaymentSetup(
                        paymentMethods = availableMethods,
                        preferredPaymentMethod = findPreferredPaymentMethodAction.select(
                            availableMethods,
                        ),
                    ),
                )
            }

            is PaymentMethodsUnknownError -> {
                // Unknown errors pass their own message through, while connectivity errors below
                // use the shared connectivity text.
                PaymentSetupResult.Failure(userMessage = methodsResult.message)
            }

            PaymentMethodsConnectivityError -> {
                PaymentSetupResult.Failure(userMessage = TextRef.fromStringRes(StringRes.connectivityError))
            }
        }
    }
}
