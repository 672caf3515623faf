/*
 * Builds the payment menu by loading the bootstrap response first and then asking, one method type
 * at a time, whether each payment option should appear, collecting the answers into a single
 * Success result. Each menu item is nullable: it is null when its method type is disabled or its
 * extra precondition fails. Failed API lookups for discounts, discount types and credit packages
 * are logged and turned into an empty list, a null balance or false, so they shrink the menu
 * instead of failing it. Everything runs sequentially inside an rxSingle on Dispatchers.IO, and no
 * state is kept between calls.
 */
package payment

import account.manage.PersonalDiscountMapper2
import api.PassengerApiBundle
import api.fold
import api.logFailure
import app.logging.logError
import app.logging.logWarning
import app.payment.PurchaseVerifier
import app.providers.UserProfileSource
import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult
import com.dormeria.lib.api.models.ApiBootstrapResponse
import com.dormeria.lib.api.models.ApiProvider
import kotlinx.coroutines.rx3.await
import money.Money
import payment.PaymentMethod.PaymentMethodType
import io.reactivex.rxjava3.core.Single
import resources.StringRes
import text.TextRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

/**
 * Holds only injected collaborators, so every invoke call recomputes the whole menu from fresh
 * requests.
 */
class DefaultGetPaymentMenuItemsAction(
    private val iokiService: PassengerApiBundle,
    private val bootstrapRepository: BootstrapRepository,
    private val isPaymentMethodTypeEnabledAction: PurchaseVerifier,
    private val personalDiscountsFormatter: PersonalDiscountMapper2,
    private val getUserProfileAction: UserProfileSource,
) : PaymentsSource {

    /**
     * Awaits the enabled check for SEPA_DEBIT and turns true into the SepaItem object and false
     * into null; an error from the check is not caught here, so it fails the whole Single.
     */
    private suspend fun getSepa(): PaymentsSource.SepaItem? {
        return isPaymentMethodTypeEnabledAction(PaymentMethodType.SEPA_DEBIT).await().takeIf { it }?.let { PaymentsSource.SepaItem }
    }

    /**
     * Same pattern as SEPA, keyed on CARD.
     */
    private suspend fun getCards(): PaymentsSource.CardsItem? {
        return isPaymentMethodTypeEnabledAction(PaymentMethodType.CARD).await().takeIf { it }?.let { PaymentsSource.CardsItem }
    }

    /**
     * Two gates in order: the provider's personalDiscounts flag, then a non-empty list of discount
     * types. Because takeIf short-circuits, the discount-types request is made only when the flag
     * is on, and the discounts themselves are fetched only when both pass.
     */
    private suspend fun getPasses(bootstrapResponse: ApiBootstrapResponse): PaymentsSource.PassesItem? {
        return bootstrapResponse
            .takeIf { it.provider.features.personalDiscounts }
            ?.takeIf { getPersonalDiscountAvailable() }
            ?.let { createPassesItem() }
    }

    /**
     * Shown whenever SERVICE_CREDITS is enabled; the bootstrap data only decides whether packages
     * can be bought, not whether the item appears.
     */
    private suspend fun getCredit(bootstrapResponse: ApiBootstrapResponse): PaymentsSource.CreditItem? {
        return isPaymentMethodTypeEnabledAction(PaymentMethodType.SERVICE_CREDITS)
            .await()
            .takeIf { it }
            ?.let { createCreditItem(bootstrapResponse) }
    }

    /**
     * Same pattern as SEPA, keyed on PAYPAL.
     */
    private suspend fun getPaypal(): PaymentsSource.PaypalItem? {
        return isPaymentMethodTypeEnabledAction(PaymentMethodType.PAYPAL).await().takeIf { it }?.let { PaymentsSource.PaypalItem }
    }

    /**
     * buyCredit is null when creditOptions or creditPackages is missing and false when the package
     * list is empty; both cases end up as hasCreditPackages = false.
     */
    private suspend fun createCreditItem(bootstrapResponse: ApiBootstrapResponse): PaymentsSource.CreditItem {
        val buyCredit = bootstrapResponse.provider.creditOptions?.creditPackages?.isNotEmpty()

        return PaymentsSource.CreditItem(
            balance = getCreditBalance(),
            hasCreditPackages = buyCredit ?: false,
        )
    }

    /**
     * Any failure falls back to an empty list, so the passes item still appears, just with no
     * discounts after mapping.
     */
    private suspend fun createPassesItem(): PaymentsSource.PassesItem {
        return iokiService.listPersonalDiscounts()
            .fold(
                {
                    // Success passes the loaded discounts through unchanged to the formatter.
                    it
                },
                onApiError = { error ->
                    logFailure(error) { "error on loading MyPersonalDiscount" }
                    emptyList()
                },
                onConnectivityError = { error ->
                    logWarning(error.error)
                    emptyList()
                },
                onGenericError = { error ->
                    logError(error.error)
                    emptyList()
                },
            )
            .let(personalDiscountsFormatter::mapPersonalDiscounts)
            .let(PaymentsSource::PassesItem)
    }

    /**
     * Sums only positive balances, for example packages with 5, 0 and 3 give 5 + 3 = 8. An empty
     * or all-zero list makes reduceOrNull return null, the same value a failed request yields.
     */
    private suspend fun getCreditBalance(): Money? {
        return iokiService.listPurchasedCreditPackages()
            .fold(
                { purchasedCredits ->
                    purchasedCredits.filter { it.balance.amount > 0 }
                        .map { Money(it.balance.amount, it.balance.currency) }
                        .reduceOrNull { a, b -> a + b }
                },
                onApiError = { error ->
                    logFailure(error) { "error on loading credit packages" }
                    null
                },
                onConnectivityError = { error ->
                    logWarning(error.error)
                    null
                },
                onGenericError = { error ->
                    logError(error.error)
                    null
                },
            )
    }

    /**
     * True only for a successfully loaded, non-empty list of discount types; every error kind
     * counts as unavailable.
     */
    private suspend fun getPersonalDiscountAvailable(): Boolean {
        return iokiService.listPersonalDiscountTypes().fold(
            { personalDiscountTypes ->
                personalDiscountTypes.isNotEmpty()
            },
            onApiError = { error ->
                logFailure(error) { "error on loading PersonalDiscountTypes" }
                false
            },
            onConnectivityError = { error ->
                logWarning(error.error)
                false
            },
            onGenericError = { error ->
                logError(error.error)
                false
            },
        )
    }

    override operator fun invoke(): Single<PaymentsSource.PaymentResult> {
        return rxSingle(Dispatchers.IO) {
            // Only a failed bootstrap fails the whole result, because credit, passes and the
            // SelvaTec item all need the provider data from it.
            val bootstrapResponse = when (val result = bootstrapRepository.load()) {
                is BootstrapResult.BootstrapSuccess -> result.response
                is BootstrapResult.BootstrapError.Message -> return@rxSingle PaymentsSource.PaymentResult.Failure(result.message)
                // Each bootstrap error kind maps to its own failure text; Message carries a
                // server-provided text, while these two use fixed resources.
                BootstrapResult.BootstrapError.Unknown -> return@rxSingle PaymentsSource.PaymentResult.Failure(TextRef.fromResource(StringRes.error_service_unavailable))
                BootstrapResult.BootstrapError.Unavailable -> return@rxSingle PaymentsSource.PaymentResult.Failure(TextRef.fromResource(StringRes.error_offline))
                is BootstrapResult.BootstrapError.Message.Empty -> return@rxSingle PaymentsSource.PaymentResult.Failure(null)
            }
            // The arguments are evaluated in order, each awaiting its own request before the next
            // begins.
            PaymentsSource.PaymentResult.Success(
                sepaItem = getSepa(),
                cardsItem = getCards(),
                passesItem = getPasses(bootstrapResponse),
                creditItem = getCredit(bootstrapResponse),
                paypalItem = getPaypal(),
                selvaTecAccount = getSelvaTecAccountItem(provider = bootstrapResponse.provider),
            )
        }
    }

    /**
     * Fetches the user profile on every call and combines it with the provider from the bootstrap
     * response.
     */
    private suspend fun getSelvaTecAccountItem(provider: ApiProvider): PaymentsSource.SelvaTecAccountItem? {
        return when (val result = getUserProfileAction().await()) {
            is UserProfileSource.UserProfileResult.UserProfileSuccess -> {
                // All three must hold: SelvaTec enabled on the profile, SelvaTec as the payment
                // service provider, and at least one payment method. A null method list hides the
                // item.
                if (result.userProfile.selvaTecEnabled && provider.paymentServiceProvider == ApiProvider.PaymentServiceProvider.SELVATEC && provider.paymentMethods.isNullOrEmpty().not()) {
                    PaymentsSource.SelvaTecAccountItem
                } else {
                    null
                }
            }

            // A profile error or interruption hides the SelvaTec item instead of failing the menu.
            UserProfileSource.UserProfileResult.UserProfileError -> null
            UserProfileSource.UserProfileResult.UserProfileInterrupted -> null
        }
    }
}
