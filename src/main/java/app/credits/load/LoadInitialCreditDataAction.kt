package app.credits.load

import com.dormeria.lib.api.models.ApiOfferedCreditPackage
import io.reactivex.rxjava3.core.Single
import payment.PaymentMethod

/**
 * Loads the offered credit packages together with the passenger's payment methods.
 */
interface LoadInitialCreditDataAction {

    operator fun invoke(): Single<Result>

    sealed class Result {
        data class Success(
            val packages: List<ApiOfferedCreditPackage>,
            val paymentMethods: List<PaymentMethod>,
        ) : Result()

        data object Failure : Result()
    }
}
