/*
 * Implements AddCardService by wrapping coroutine work in RxJava Singles that run on the IO
 * dispatcher. createCard requests a setup intent, builds payment method params from the card and
 * the returned client secret, and returns a callback that confirms later against a Fragment.
 * handleActivityResult parses the confirmation result. Only a succeeded intent with a payment
 * method id reaches the fetcher, whose LoadResult is then mapped to a ConfirmationResult.
 */
package payment.addcard

import android.content.Intent
import api.PassengerApiBundle
import api.fold
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import app.logging.logError
import app.logging.logWarning
import app.payment.BookingFetcher
import app.payment.LoadResult
import com.stripe.android.model.StripeIntent
import payment2.PaymentLauncher
import text.TextRef

class DefaultAddCreditCardActions(
        private val addStripePaymentMethodAction: BookingFetcher,
        private val iokiService: PassengerApiBundle,
        private val stripeAdapter: PaymentLauncher,
) : AddCardService {

    /**
     * The first fold branch handles the setup intent response, and the next four turn different
     * failure kinds into SetupResult.Error, so these outcomes arrive as emitted values rather than
     * as Rx errors.
     */
    override fun createCard(cardParams: com.stripe.android.model.CardParams): io.reactivex.rxjava3.core.Single<SetupResult> = kotlinx.coroutines.rx3.rxSingle(kotlinx.coroutines.Dispatchers.IO) {
        iokiService.createSetupIntent()
                .fold(
                        { intentResponse ->
                            val paymentMethodParams = createPaymentMethod(cardParams, intentResponse.clientSecret)
                            // The params are built now, but confirmPayment runs only when a caller
                            // invokes confirmSetup with a Fragment.
                            SetupResult.Success(confirmSetup = { fragment ->
                                stripeAdapter.confirmPayment(fragment, paymentMethodParams)
                            })
                        },
                        { error ->
                            if (Logger.isEnabled(Severity.WARN)) {
                                Logger.warn(this, "error when creating credit card. HTTP ${error.httpStatusCode}", throwable = null)
                            }
                            // Uses the server's parsed message when there is one, and falls back
                            // to the generic error text when parsing yields null.
                            SetupResult.Error(error.toParsedError() ?: TextRef.fromResource(R.string.api_generic_error))
                        },
                        { error ->
                            logWarning(error.throwable)
                            SetupResult.Error(TextRef.fromResource(R.string.api_generic_connectivity_error))
                        },
                        { error ->
                            logError(error.throwable)
                            SetupResult.Error(TextRef.fromResource(R.string.api_generic_error))
                        },
                        { error ->
                            if (Logger.isEnabled(Severity.WARN)) {
                                Logger.warn(this, "error when creating credit card. HTTP ${error.httpStatusCode}", throwable = null)
                            }
                            // Unlike the other failure branches, this one attaches no message
                            // text.
                            SetupResult.Error(null)
                        }
                )
    }

    override fun handleActivityResult(requestCode: Int, data: Intent?): io.reactivex.rxjava3.core.Single<ConfirmationResult> =
            kotlinx.coroutines.rx3.rxSingle(kotlinx.coroutines.Dispatchers.IO) { stripeAdapter.parseSetupResult(requestCode, data) }
                    .flatMap { saveResult ->
                        if (saveResult.intentStatus == StripeIntent.Status.Succeeded) {
                            val paymentMethodId = saveResult.paymentMethodId
                            // A succeeded intent without a payment method id gets the same
                            // failure, since there is no id to pass to the fetcher.
                            if (paymentMethodId == null) {
                                io.reactivex.rxjava3.core.Single.just(ConfirmationResult.StripeConfirmationFailure)
                            } else {
                                addStripePaymentMethodAction
                                        .fetchBookingById(paymentMethodId)
                                        .map(SaveResultMapper)
                            }
                        } else {
                            io.reactivex.rxjava3.core.Single.just(ConfirmationResult.StripeConfirmationFailure)
                        }
                    }

    /**
     * An UnknownError without a message gets the generic error text, and a connectivity error gets
     * the connectivity text.
     */
    private object SaveResultMapper : (LoadResult) -> ConfirmationResult {
        override fun invoke(result: LoadResult) = when (result) {
            LoadResult.Success -> ConfirmationResult.Success
            is LoadResult.UnknownError -> ConfirmationResult.Error(result.message ?: TextRef.fromResource(R.string.api_generic_error))
            LoadResult.ConnectivityError -> ConfirmationResult.Error(TextRef.fromResource(R.string.api_generic_connectivity_error))
        }
    }
}
