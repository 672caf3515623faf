package app.ride.creation

import app.logging.Logger
import app.logging.Severity
import app.payment.PaymentMethodSelector2 as PaymentMethodSelector
import app.payment.PaymentMethodTypesProvider
import app.payment.PaymentMethodsResult.PaymentMethodsConnectivityError
import app.payment.PaymentMethodsResult.PaymentMethodsSuccess
import app.payment.PaymentMethodsResult.PaymentMethodsUnknownError
import app.payment.PaymentMethodsSource
import app.preferences.Preference
import kotlinx.coroutines.rx3.await
import payment.PaymentMethod.CashMethod
import payment.PaymentMethod.PaymentMethodType.CASH
import payment.PaymentMethodTarget.RIDE

internal class DefaultShouldShowPaymentMethodReminderAction(
    private val getPaymentMethodTypesAction: PaymentMethodTypesProvider,
    private val getPaymentMethodsAction: PaymentMethodsSource,
    private val findPreferredPaymentMethodAction: PaymentMethodSelector,
    private val paymentMethodRequiredOnBookingAction: PaymentMethodRequiredOnBookingAction,
    private val hasAcknowledgedPaymentMethodReminder: Preference<Boolean>,
) : ShouldShowPaymentMethodReminderAction {
    override suspend fun invoke(): Boolean {
        // await throws if either lookup fails, so only the payment methods request has its
        // failures mapped to false.
        val allowedMethodTypes = getPaymentMethodTypesAction.getPaymentMethodTypes(RIDE).await()
        val paymentMethodRequired = paymentMethodRequiredOnBookingAction()

        // Load failures are logged and never show the reminder.
        return when (val result = getPaymentMethodsAction().await()) {
            PaymentMethodsConnectivityError -> {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "Failed get payment methods", null)
                }
                false
            }

            is PaymentMethodsUnknownError -> {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(this, "Failed get payment methods", null)
                }
                false
            }

            is PaymentMethodsSuccess -> {
                // Methods of types not allowed for rides are ignored in every later check.
                val allowedPaymentMethods = result.methods.filter { allowedMethodTypes.contains(it.type) }
                val preferredPaymentMethod = findPreferredPaymentMethodAction.select(allowedPaymentMethods)

                // whether any non-cash payment method type is allowed
                val hasAnyNonCashMethodAllowed = (allowedMethodTypes - CASH).isNotEmpty()
                // whether the user has an allowed payment method that is not cash
                val anyNonCashMethodAvailable = allowedPaymentMethods.any { it !is CashMethod }
                // a payment method is required but the user has no allowed non-cash payment method
                val enforcedPaymentMethod = !anyNonCashMethodAvailable && paymentMethodRequired

                // Show the reminder
                //  * if a payment method is required and no allowed non-cash payment method is present **OR**
                //  * if there is no preferred payment method, a non-cash payment method type is allowed but none is
                //    present and the reminder was not acknowledged before.
                enforcedPaymentMethod ||
                    (
                        preferredPaymentMethod == null && hasAnyNonCashMethodAllowed &&
                            !anyNonCashMethodAvailable && !hasAcknowledgedPaymentMethodReminder.value
                        )
            }
        }
    }
}
