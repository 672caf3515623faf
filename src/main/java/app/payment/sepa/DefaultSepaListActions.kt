/*
 * Builds the SEPA list screen's state stream by combining the signed-in user's id, a support email
 * and the user's SEPA debit methods. Display formatting and mandate deletion go to injected
 * actions. The email is resolved once, while the id and methods streams keep updating the state.
 * Any error, including a missing user, ends the stream with an error state.
 */
package app.payment.sepa

import app.logging.Logger
import app.logging.Severity
import app.payment.CurrencyLookup
import app.payment.LoadResult
import app.payment.PaymentMethodMapperSource
import app.payment.StateSupplier
import bootstrap.BootstrapRepository
import bootstrap.fetchBootstrap
import com.dormeria.ui.utils.Loaded
import com.dormeria.ui.utils.Loading
import com.dormeria.ui.utils.filterLoaded
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.rx3.awaitFirst
import payment.PaymentMethod
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import product.picker.GetSelectedProductAction
import userprofile.UserProfile
import userprofile.UserProfileRepository2
import kotlinx.coroutines.Dispatchers
import java.util.Optional

internal class DefaultSepaListActions(
    private val removePaymentMethodAction: CurrencyLookup,
    private val streamPaymentMethodsAction: StateSupplier,
    private val formatPaymentMethodAction: PaymentMethodMapperSource,
    private val userProfileRepository: UserProfileRepository2,
    private val bootstrapRepository: BootstrapRepository,
    private val getSelectedProductAction: GetSelectedProductAction
) : SepaDataSource {

    /**
     * A getter, so each read builds a new, independent pipeline and nothing is shared between
     * subscribers.
     */
    override val stateFlow: Observable<SepaState> get() {
        val supportEmailObservable = rxSingle(Dispatchers.IO) { supportEmail() }.toObservable()
        // Emits nothing until all three sources have emitted once, then a new state whenever the
        // id or the methods change; the email source emits only once.
        return Observable
            .combineLatest<String, Optional<String>, List<PaymentMethod.SepaDebitMethod>, SepaState>(userIdStream(), supportEmailObservable, sepaPaymentMethods()) { userId, maybeSupportEmail, sepaMethods ->
                SepaState.SuccessState(userId, maybeSupportEmail.orElse(null), sepaMethods)
            }
            .onErrorReturn {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(this, "load() failed", it)
                }
                SepaState.ErrorState
            }
    }

    /**
     * Keeps only the SEPA debit entries of each loaded list; Loading values pass through unchanged
     * to filterLoaded.
     */
    private fun sepaPaymentMethods(): Observable<List<PaymentMethod.SepaDebitMethod>> =
        streamPaymentMethodsAction()
            .map { paymentMethods ->
                when (paymentMethods) {
                    is Loading -> paymentMethods
                    is Loaded -> Loaded(paymentMethods.value.filterIsInstance<PaymentMethod.SepaDebitMethod>())
                }
            }
            .filterLoaded()

    private suspend fun supportEmail(): Optional<String> {
        val response = getSelectedProductAction().awaitFirst()
        // This is fetched even when the product has its own email, so the bootstrap call runs on
        // every resolution.
        val fallbackSupportEmail = bootstrapRepository.fetchBootstrap()?.clientInfo?.supportEmail
        // A product email that is null or empty, such as "", gives way to the fallback; the result
        // can still be null, hence the Optional, since Rx streams cannot carry null.
        val supportEmail = when (response) {
            GetSelectedProductAction.GetSelectedProductResult.Error -> fallbackSupportEmail
            is GetSelectedProductAction.GetSelectedProductResult.Success -> response.product.supportEmail.takeIf { it.isNullOrEmpty().not() } ?: fallbackSupportEmail
        }
        return Optional.ofNullable(supportEmail)
    }

    private fun userIdStream() = userProfileRepository.userProfile().map { UserIdMapper(it) }

    private object UserIdMapper {
        operator fun invoke(profile: Optional<UserProfile>): String {
            val userProfile = profile.orElse(null)?.id
            // Throws when the profile is absent or has no id; inside the map this becomes a stream
            // error, and stateFlow then turns it into ErrorState.
            requireNotNull(userProfile) { "User required. User is logged out?" }
            return userProfile
        }
    }

    override fun toDisplayText(paymentMethod: PaymentMethod.SepaDebitMethod) = formatPaymentMethodAction.mapPaymentMethod(paymentMethod)

    override fun deleteMandate(paymentMethodId: String): Single<LoadResult> =
        removePaymentMethodAction.lookup(paymentMethodId)
}
