/*
 * Loads the personal discount types from the passenger API on the IO dispatcher and exposes the
 * result as an RxJava Single. On success the Single emits the returned list. Every failure kind is
 * logged and turned into an exception that the Single reports as its error. API, connectivity and
 * generic errors all become a TextRefException carrying the same load-failure message, while an
 * intercepted response becomes UnavailableDiscountsException, so subscribers can tell the two
 * cases apart by type.
 */
package app.discount.ui

import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.LogUtils
import com.dormeria.lib.api.models.ApiPersonalDiscountTypeResponse
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import resources.StringRes
import text.TextRef

class DefaultGetAvailablePersonalDiscountTypesAction(
    private val iokiService: PassengerApiBundle
) : GetAvailablePersonalDiscountTypesAction {

    override fun invoke(): Single<List<ApiPersonalDiscountTypeResponse>> {
        // rxSingle runs the suspending call on subscription, and an exception thrown inside the
        // block reaches the subscriber through onError.
        return rxSingle(Dispatchers.IO) {
            val response = iokiService.listPersonalDiscountTypes()

            response.fold(
                onSuccess = { it },
                onApiError = { error ->
                    logError(error) { "error on getting available personal discount types" }
                    throw TextRefException(TextRef.fromRes(StringRes.discount_payment_method_load_dialog_message))
                },
                onConnectivityError = { error ->
                    LogUtils.logWarning(this, error.error)
                    throw TextRefException(TextRef.fromRes(StringRes.discount_payment_method_load_dialog_message))
                },
                onGenericError = { error ->
                    LogUtils.logError(this, error.error)
                    throw TextRefException(TextRef.fromRes(StringRes.discount_payment_method_load_dialog_message))
                },
                onIntercepted = { error ->
                    logError(error) { "error on getting available personal discount types" }
                    throw UnavailableDiscountsException()
                }
            )
        }
    }
}
