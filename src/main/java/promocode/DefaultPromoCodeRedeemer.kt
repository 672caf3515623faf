/*
 * Implements promo code loading and redemption by calling the passenger API on the IO dispatcher
 * and turning each outcome into a result object. Both methods fold the API response through the
 * same five branches. Success wraps the payload, and connectivity failures become a singleton. The
 * other failures become an unknown error carrying a parsed message, a generic text or no message.
 * Each failure is logged at warning, error or exception level before it is converted.
 */
package promocode

import api.PassengerApiBundle
import api.fold
import api.logError
import api.toParsedError
import com.dormeria.lib.api.models.ApiPromoCodeType
import com.dormeria.lib.api.models.ApiRedeemPromoCodeRequest
import kotlinx.coroutines.Dispatchers
import app.logging.logException
import app.logging.logWarning
import app.ride.payment.CreditType
import io.reactivex.rxjava3.core.Single
import resources.StringRes
import text.TextRef

class DefaultPromoCodeRedeemer(
    private val iokiService: PassengerApiBundle
) : PromoCodeRedeemer {

    /**
     * This is a cold Single, so the request runs only when it is subscribed. API failures are
     * emitted as success values holding an error result, not as Single errors.
     */
    override fun load(): Single<PromoCodeRedeemer.LoadResult> = kotlinx.coroutines.rx3.rxSingle(Dispatchers.IO) {
        iokiService.listRedeemedPromoCodes().fold(
            onSuccess = { PromoCodeRedeemer.LoadResult.Success(it) },
            onApiError = {
                logError(it) { "error on redeeming promo code" }
                LoadUnknownError(it.toParsedError())
            },
            onConnectivityError = {
                logWarning(it.error)
                LoadConnectivityError
            },
            onGenericError = {
                logException(it.error)
                LoadUnknownError(TextRef.fromResource(StringRes.unexpectedError))
            },
            onIntercepted = {
                logError(it) { "error on redeeming promo code" }
                LoadUnknownError(null)
            }
        )
    }

    override fun redeem(code: String, promoType: CreditType): Single<PromoCodeRedeemer.RedeemResult> = kotlinx.coroutines.rx3.rxSingle(Dispatchers.IO) {
        // valueOf matches the credit type by its name. A name missing from ApiPromoCodeType
        // throws, and rxSingle delivers that exception as the Single's error.
        iokiService.redeemPromoCode(ApiRedeemPromoCodeRequest(code, ApiPromoCodeType.valueOf(promoType.name))).fold(
            onSuccess = { PromoCodeRedeemer.RedeemResult.Success(it) },
            onApiError = {
                logError(it) { "error on redeeming promo code" }
                UnknownError(it.toParsedError())
            },
            onConnectivityError = {
                logWarning(it.error)
                RedeemConnectivityError
            },
            onGenericError = {
                logException(it.error)
                UnknownError(TextRef.fromResource(StringRes.unexpectedError))
            },
            onIntercepted = {
                logError(it) { "error on redeeming promo code" }
                UnknownError(null)
            }
        )
    }
}
