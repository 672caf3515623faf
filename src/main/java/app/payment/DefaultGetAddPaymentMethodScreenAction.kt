/*
 * Resolves which add-payment-method destination to open, as a Single running on the IO dispatcher.
 * selectPaymentMethod loads the bootstrap, reads its payment service provider and branches on the
 * requested type. Stripe cases return fixed destinations, and SelvaTec cases defer to
 * getSelvaTecScreen. That function awaits the account check and picks between the two
 * PaymentDestinationMapper variants. A bootstrap error, an account-check failure or a provider
 * with no destination all yield PaymentMethodResult.Failure.
 */
package app.payment

import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult
import com.dormeria.lib.api.models.ApiProvider
import app.booking.state.AddCreditCardDestination as StripeCardCreation
import app.payment.PaymentMethodResultSource.PaymentMethodResult
import app.payment.PaymentMethodResultSource.PaymentMethodType
import app.booking.state.StripeCreation
import app.logging.Logger
import app.logging.Severity
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle

/**
 * Picks the screen for adding a payment method from the bootstrap's payment provider and, for
 * SelvaTec, the user's account state.
 */
class DefaultGetAddPaymentMethodScreenAction(
    private val bootstrapRepository: BootstrapRepository,
    private val userHasSelvaTecAccountAction: SelvaTecAccountCheckAction,
) : PaymentMethodResultSource {

    override fun selectPaymentMethod(type: PaymentMethodType): Single<PaymentMethodResult> {
        // rxSingle bridges the suspending load and await calls to the Single the interface
        // requires; the coroutine starts only when the caller subscribes.
        return rxSingle(Dispatchers.IO) {
            // load() runs on every subscription, so the branch follows whatever provider the
            // repository returns at that moment.
            when (val result = bootstrapRepository.load()) {
                is BootstrapResult.BootstrapError -> PaymentMethodResult.Failure

                is BootstrapResult.BootstrapSuccess -> {
                    // Example: provider SELVATEC with type Sepa leads to getSelvaTecScreen(Sepa),
                    // while provider NONE fails for every one of the three types.
                    val provider = result.bootstrap.provider.paymentServiceProvider
                    when (type) {
                        // PayPal is only reachable through SelvaTec; any other provider is logged
                        // and fails.
                        PaymentMethodType.Paypal -> {
                            when (provider) {
                                ApiProvider.PaymentServiceProvider.SELVATEC -> getSelvaTecScreen(type)

                                ApiProvider.PaymentServiceProvider.STRIPE,
                                ApiProvider.PaymentServiceProvider.NONE,
                                -> {
                                    // The isLoggable guard skips building the message string when
                                    // errors are not logged.
                                    if (Logger.isLoggable(Severity.ERROR)) {
                                        Logger.error(this, "No possible destination for: $type", null)
                                    }
                                    PaymentMethodResult.Failure
                                }
                            }
                        }

                        // Under Stripe a card goes straight to StripeCardCreation; under SelvaTec
                        // the target depends on the account check.
                        PaymentMethodType.CreditCard -> {
                            when (provider) {
                                // A Stripe card gets its own destination, separate from the
                                // StripeCreation destination that SEPA uses below.
                                ApiProvider.PaymentServiceProvider.STRIPE -> PaymentMethodResult.Success(StripeCardCreation)
                                ApiProvider.PaymentServiceProvider.SELVATEC -> getSelvaTecScreen(type)
                                ApiProvider.PaymentServiceProvider.NONE -> {
                                    if (Logger.isLoggable(Severity.ERROR)) {
                                        Logger.error(this, "No possible destination for: $type", null)
                                    }
                                    PaymentMethodResult.Failure
                                }
                            }
                        }

                        PaymentMethodType.Sepa -> {
                            when (provider) {
                                ApiProvider.PaymentServiceProvider.SELVATEC -> getSelvaTecScreen(type)

                                ApiProvider.PaymentServiceProvider.STRIPE -> PaymentMethodResult.Success(StripeCreation)
                                ApiProvider.PaymentServiceProvider.NONE -> {
                                    if (Logger.isLoggable(Severity.ERROR)) {
                                        Logger.error(this, "No possible destination for: $type", null)
                                    }
                                    PaymentMethodResult.Failure
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends until the account check emits, then maps its outcome; a Failure from the check
     * becomes a plain Failure here, so the caller cannot tell it apart from a bootstrap failure.
     */
    private suspend fun getSelvaTecScreen(type: PaymentMethodType): PaymentMethodResult {
        return when (val result = userHasSelvaTecAccountAction().await()) {
            SelvaTecAccountCheckAction.Result.Failure -> PaymentMethodResult.Failure

            is SelvaTecAccountCheckAction.Result.Success -> {
                val hasSelvaTecAccount = result.hasSelvaTecAccount
                // Users without a SelvaTec account get toDestination; users who already have one get
                // toDestinationSimple.
                val paymentDestination = if (!hasSelvaTecAccount) {
                    PaymentDestinationMapper.toDestination(type)
                } else {
                    PaymentDestinationMapper.toDestinationSimple(type)
                }
                // Example: a user who already has an account and asks for Paypal gets
                // Success(toDestinationSimple(Paypal)).
                PaymentMethodResult.Success(paymentDestination)
            }
        }
    }
}
