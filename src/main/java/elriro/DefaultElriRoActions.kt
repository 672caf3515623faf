/*
 * Implements SepaActions for a SEPA direct-debit flow built on Stripe and RxJava, and runs its
 * coroutine work on Dispatchers.IO inside rxSingle. observeResults combines the bootstrap fetch
 * with the stored user profile to supply the name, email and provider name. prepareSepa asks the
 * payment service for a setup intent and turns its client secret into confirm parameters, which
 * confirmSepa passes to the launcher. saveSepaResult takes a request code and intent, parses the
 * setup result, checks the status and registers the payment method through the booking fetcher.
 */
package elriro

import android.content.Intent
import androidx.fragment.app.Fragment
import com.stripe.android.core.exception.StripeException as ApiException
import bootstrap.BootstrapRepository
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.ConfirmSetupIntentParams
import app.logging.Logger
import app.logging.Severity
import app.payment.BookingFetcher
import app.payment.LoadResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import api.PaymentService
import api.fold
import payment2.PaymentLauncher
import userprofile.UserProfileRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.rx3.rxSingle
import kotlin.jvm.optionals.getOrNull
import elriro.SepaMandateResult.EmailInvalid
import elriro.SepaMandateResult.InvalidIban
import elriro.SepaMandateResult.InvalidOwnerName
import elriro.SepaMandateResult.SaveSepaFailed
import elriro.SepaSetupResult.PrepareSepaFailed
import elriro.SepaSetupResult.PrepareSepaUnavailable

class DefaultElriRoActions(
    private val addStripePaymentMethodAction: BookingFetcher,
    private val userProfileRepository: UserProfileRepository2,
    private val bootstrapRepository: BootstrapRepository,
    private val iokiService: PaymentService,
    private val stripeAdapter: PaymentLauncher,
) : SepaActions {

    /**
     * Used by saveSepaResult's onErrorReturn, so any throwable in that chain ends here and is
     * logged when ERROR is loggable. Only a Stripe exception carrying one of the three known codes
     * gets a specific result; a null stripeError, an unknown code or any other exception type
     * gives SaveSepaFailed.
     */
    private fun mapSaveSepaError(error: Throwable): SepaMandateResult {
        if (Logger.isLoggable(Severity.ERROR)) {
            Logger.logError(this, "saveSepa() failed", error)
        }

        return if (error is ApiException) {
            val stripeError = error.stripeError

            // Known validation error codes get their own result
            when (stripeError?.code) {
                "email_invalid" -> EmailInvalid
                "invalid_owner_name" -> InvalidOwnerName
                "invalid_bank_account_iban" -> InvalidIban
                else -> SaveSepaFailed
            }
        } else {
            SaveSepaFailed
        }
    }

    override fun observeResults(): Observable<SepaResult> {
        return rxSingle(Dispatchers.IO) {
            when (val result = bootstrapRepository.fetch()) {
                is BootstrapRepository.BootstrapResult.BootstrapError -> SepaResult.Failure
                is BootstrapRepository.BootstrapResult.BootstrapSuccess -> {
                    // An empty profile Optional makes the whole result Failure instead of a
                    // Success with missing fields, and awaitFirst resumes on the first emission,
                    // so the Single can finish even if the profile stream stays open.
                    val userData = userProfileRepository.userProfile().awaitFirst().getOrNull() ?: return@rxSingle SepaResult.Failure

                    SepaResult.Success(
                        userData.fullNameOf(),
                        userData.email,
                        result.response.provider.name,
                    )
                }
            }
        }.toObservable()
    }

    /**
     * Only forwards to the launcher and returns nothing, so this call reports no outcome.
     */
    override suspend fun confirmSepa(fragment: Fragment, params: ConfirmSetupIntentParams) {
        stripeAdapter.confirmPayment(fragment, params)
    }

    /**
     * Failures in parsing, in the status checks or in the booking fetch are turned into a
     * SepaMandateResult by onErrorReturn rather than reaching subscribers as an error.
     */
    override fun saveSepaResult(requestCode: Int, intent: Intent?): Single<SepaMandateResult> {
        return rxSingle(Dispatchers.IO) {
            stripeAdapter.parseSetupResult(requestCode, intent)
        }.flatMap { stripeIntent ->
            if (stripeIntent.intentStatus != StripeIntent.Status.Succeeded) {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Unexpected Stripe intent status: ${stripeIntent.intentStatus}", null)
                }
                return@flatMap Single.just(SaveSepaFailed)
            }

            val paymentMethodId = stripeIntent.paymentMethodId ?: run {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "paymentMethodId is null", null)
                }
                return@flatMap Single.just(SaveSepaFailed)
            }

            // The payment method id is passed to fetchBookingById, and only LoadResult.Success
            // counts as a saved mandate.
            addStripePaymentMethodAction
                .fetchBookingById(paymentMethodId)
                .map { result ->
                    when (result) {
                        is LoadResult.Success -> SepaMandateResult.SepaMandateSuccess
                        else -> SaveSepaFailed
                    }
                }
        }.onErrorReturn(::mapSaveSepaError)
    }

    override fun prepareSepa(
        name: String,
        email: String,
        iban: String,
    ): Single<SepaSetupResult> {
        return rxSingle(Dispatchers.IO) {
            // fold takes five handlers in order: the first receives the setup intent, the next
            // three give PrepareSepaFailed and the last gives PrepareSepaUnavailable.
            // createSepaParams takes iban before name and email, which differs from this method's
            // own parameter order.
            iokiService.createSetupIntent().fold(
                { setupIntent ->
                    val params = createSepaParams(
                        iban,
                        name,
                        email,
                        setupIntent.clientSecret,
                    )
                    SepaSetupResult.SepaSetupSuccess(params)
                },
                { PrepareSepaFailed },
                { PrepareSepaFailed },
                { PrepareSepaFailed },
                { PrepareSepaUnavailable },
            )
        }
    }
}
