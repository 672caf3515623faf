/*
 * Declares suspending payment calls for payment methods, promo codes, credit packages, personal
 * discounts, failed-payment reports, setup intents and client tokens. Each call returns an
 * ApiResult, so callers branch on Success or one of the Failure subtypes.
 */
package api

import com.dormeria.lib.api.models.ApiFailedPaymentRequest
import com.dormeria.lib.api.models.ApiFailedPaymentResponse
import com.dormeria.lib.api.models.ApiPaymentMethodResponse
import com.dormeria.lib.api.models.ApiPaypalClientTokenResponse
import com.dormeria.lib.api.models.ApiPersonalDiscountPurchaseRequest
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse
import com.dormeria.lib.api.models.ApiPersonalDiscountTypeResponse
import com.dormeria.lib.api.models.ApiPurchasedCreditPackageResponse
import com.dormeria.lib.api.models.ApiPurchasingCreditPackageRequest
import com.dormeria.lib.api.models.ApiRedeemPromoCodeRequest
import com.dormeria.lib.api.models.ApiRedeemedPromoCodeResponse
import com.dormeria.lib.api.models.ApiStripeSetupIntentResponse

interface PaymentService {
    suspend fun listPaymentMethods(): ApiResult<List<ApiPaymentMethodResponse>>

    suspend fun redeemPromoCode(
        request: ApiRedeemPromoCodeRequest
    ): ApiResult<ApiRedeemedPromoCodeResponse>

    /**
     * Like the other list calls here, this takes no page argument, unlike TicketingService's
     * listings.
     */
    suspend fun listRedeemedPromoCodes(): ApiResult<List<com.dormeria.lib.api.models.ApiRedeemedPromoCodeResponse>>

    suspend fun listPurchasedCreditPackages():
            ApiResult<List<com.dormeria.lib.api.models.ApiPurchasedCreditPackageResponse>>

    /**
     * Takes the payment method kind and token as plain strings rather than a request model, unlike
     * the purchase and redeem calls.
     */
    suspend fun addPaymentMethod(
        paymentMethod: String,
        token: String
    ): ApiResult<ApiPaymentMethodResponse>

    suspend fun createSetupIntent(): ApiResult<ApiStripeSetupIntentResponse>

    /**
     * Fetches one payment method by its id, which is the same id that the delete and set-default
     * calls take.
     */
    suspend fun getPaymentMethod(paymentMethodId: String): ApiResult<ApiPaymentMethodResponse>

    suspend fun listPersonalDiscountTypes():
            ApiResult<List<com.dormeria.lib.api.models.ApiPersonalDiscountTypeResponse>>

    suspend fun purchaseCreditPackage(
        request: ApiPurchasingCreditPackageRequest
        ): ApiResult<com.dormeria.lib.api.models.ApiPurchasedCreditPackageResponse>

    /**
     * A Unit result means Success carries no payload, so only a Failure gives the caller any
     * detail.
     */
    suspend fun deletePaymentMethod(paymentMethodId: String): ApiResult<Unit>

    suspend fun reportFailedPayment(request: ApiFailedPaymentRequest): ApiResult<ApiFailedPaymentResponse>

    suspend fun setDefaultPaymentMethod(paymentMethodId: String): ApiResult<Unit>

    suspend fun getPaypalClientToken(): ApiResult<ApiPaypalClientTokenResponse>

    /**
     * Returns the same discount response type that listPersonalDiscounts returns as a list.
     */
    suspend fun purchasePersonalDiscount(
        request: ApiPersonalDiscountPurchaseRequest
    ): ApiResult<com.dormeria.lib.api.models.ApiPersonalDiscountResponse>

    suspend fun listPersonalDiscounts():
            ApiResult<List<com.dormeria.lib.api.models.ApiPersonalDiscountResponse>>
}
