/*
 * Implements the passenger API interface by handing each call to another instance of it and
 * returning that instance's ApiResult untouched, so a subclass can replace single calls while
 * every other call keeps the wrapped behaviour. A replacement can run its own code around super or
 * around the protected service. Caller arguments go unchanged to service, and the result, success
 * or failure, comes straight back. The only state is the wrapped service, fixed at construction,
 * and no call depends on another having run first. Its shape fits the wrap function of the factory
 * interface in this package, which turns one bundle into another.
 */
package app.api

import api.ApiResult
import api.PassengerApiBundle
import app.ride.payment.ChargeStatus
import app.ride.payment.PaymentMethod
import app.ride.payment.PurchaseStatus
import com.dormeria.lib.api.models.ApiAuthenticatedUserResponse
import com.dormeria.lib.api.models.ApiBookingRequest
import com.dormeria.lib.api.models.ApiBootstrapResponse
import com.dormeria.lib.api.models.ApiCancellationRequest
import com.dormeria.lib.api.models.ApiCancellationVoucherRequest
import com.dormeria.lib.api.models.ApiCancellationVoucherResponse
import com.dormeria.lib.api.models.ApiCaptchaRequest
import com.dormeria.lib.api.models.ApiClientChallengeRequest
import com.dormeria.lib.api.models.ApiClientInfoResponse
import com.dormeria.lib.api.models.ApiCreateTipRequest
import com.dormeria.lib.api.models.ApiDeviceRequest
import com.dormeria.lib.api.models.ApiDeviceResponse
import com.dormeria.lib.api.models.ApiFailedPaymentRequest
import com.dormeria.lib.api.models.ApiFailedPaymentResponse
import com.dormeria.lib.api.models.ApiFareResponse
import com.dormeria.lib.api.models.ApiFirebaseDebugRecordRequest
import com.dormeria.lib.api.models.ApiFirebaseTokenResponse
import com.dormeria.lib.api.models.ApiSelvaTecAccountRequest
import com.dormeria.lib.api.models.ApiSelvaTecUrlResponse
import com.dormeria.lib.api.models.ApiPassengerSelectionRequest
import com.dormeria.lib.api.models.ApiPaymentMethodResponse
import com.dormeria.lib.api.models.ApiPaypalClientTokenResponse
import com.dormeria.lib.api.models.ApiPersonalDiscountPurchaseRequest
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse
import com.dormeria.lib.api.models.ApiPersonalDiscountTypeResponse
import com.dormeria.lib.api.models.ApiPhoneVerificationRequest
import com.dormeria.lib.api.models.ApiPhoneVerificationResponse
import com.dormeria.lib.api.models.ApiProviderNotificationSettingsResponse
import com.dormeria.lib.api.models.ApiPurchaseTicketingProductRequest
import com.dormeria.lib.api.models.ApiPurchasedCreditPackageResponse
import com.dormeria.lib.api.models.ApiPurchasingCreditPackageRequest
import com.dormeria.lib.api.models.ApiRatingRequest
import com.dormeria.lib.api.models.ApiRatingResponse
import com.dormeria.lib.api.models.ApiRedeemPromoCodeRequest
import com.dormeria.lib.api.models.ApiRedeemedPromoCodeResponse
import com.dormeria.lib.api.models.ApiRequestTokenRequest
import com.dormeria.lib.api.models.ApiRequestTokenResponse
import com.dormeria.lib.api.models.ApiRideInquiryRequest
import com.dormeria.lib.api.models.ApiRideInquiryResponse
import com.dormeria.lib.api.models.ApiRideRequest
import com.dormeria.lib.api.models.ApiRideResponse
import com.dormeria.lib.api.models.ApiEldeZoRequest
import com.dormeria.lib.api.models.ApiEldeZoResponse
import com.dormeria.lib.api.models.ApiScheduleResponse
import com.dormeria.lib.api.models.ApiStationResponse
import com.dormeria.lib.api.models.ApiStationsRequest
import com.dormeria.lib.api.models.ApiStripeSetupIntentResponse
import com.dormeria.lib.api.models.ApiTicketingProductResponse
import com.dormeria.lib.api.models.ApiTicketingVoucherResponse
import com.dormeria.lib.api.models.ApiTipResponse
import com.dormeria.lib.api.models.ApiUpdateUserNotificationSettingsRequest
import com.dormeria.lib.api.models.ApiUserFlagsRequest
import com.dormeria.lib.api.models.ApiUserNotificationSettingsResponse
import com.dormeria.lib.api.models.ApiVenueResponse
import java.time.Instant

/**
 * Forwards every call to the wrapped [service]; subclasses override only the calls they change.
 */
public abstract class ApiServiceDelegate(
    protected val service: PassengerApiBundle
) : PassengerApiBundle {

    /**
     * Nothing is cached here, so each call reaches the wrapped service and gets a fresh result
     * from it.
     */
    override suspend fun listPaymentMethods(): ApiResult<List<ApiPaymentMethodResponse>> =
        service.listPaymentMethods()

    override suspend fun getUserNotificationSettings(): ApiResult<List<ApiUserNotificationSettingsResponse>> =
        service.getUserNotificationSettings()

    /**
     * The request object goes through unchanged; no check of the promo code is done in this class.
     */
    override suspend fun redeemPromoCode(request: ApiRedeemPromoCodeRequest): ApiResult<ApiRedeemedPromoCodeResponse> =
        service.redeemPromoCode(request)

    /**
     * Takes the app's own PaymentMethod type rather than an API model and passes it on without
     * converting it.
     */
    override suspend fun getSelvaTecUrl(paymentMethod: PaymentMethod): ApiResult<ApiSelvaTecUrlResponse> =
        service.getSelvaTecUrl(paymentMethod)

    override suspend fun listRedeemedPromoCodes(): ApiResult<List<ApiRedeemedPromoCodeResponse>> =
        service.listRedeemedPromoCodes()

    override suspend fun listPurchasedCreditPackages(): ApiResult<List<ApiPurchasedCreditPackageResponse>> =
        service.listPurchasedCreditPackages()

    /**
     * rideId and request keep their order and values; an empty rideId is not rejected here but
     * reaches the wrapped call as is.
     */
    override suspend fun createCancellationVoucher(
        rideId: String,
        request: ApiCancellationVoucherRequest
    ): ApiResult<ApiCancellationVoucherResponse> =
        service.createCancellationVoucher(rideId, request)

    override suspend fun getStations(request: ApiStationsRequest): ApiResult<List<ApiStationResponse>> =
        service.getStations(request)

    override suspend fun getProviderNotificationSettings(): ApiResult<List<ApiProviderNotificationSettingsResponse>> =
        service.getProviderNotificationSettings()

    /**
     * page goes through unchanged, so any rule on its range, such as whether counting starts at
     * zero or one, lies with the wrapped service.
     */
    override suspend fun listTicketingVouchers(page: Int): ApiResult<List<ApiTicketingVoucherResponse>> =
        service.listTicketingVouchers(page)

    /**
     * token and type are both plain strings and are forwarded positionally without checks, so
     * callers must pass them in this order.
     */
    override suspend fun addPaymentMethod(token: String, type: String): ApiResult<ApiPaymentMethodResponse> =
        service.addPaymentMethod(token, type)

    override suspend fun createRide(request: ApiRideRequest): ApiResult<ApiRideResponse> =
        service.createRide(request)

    override suspend fun createSetupIntent(): ApiResult<ApiStripeSetupIntentResponse> =
        service.createSetupIntent()

    /**
     * Whatever the wrapped call returns when no ride is active comes back unchanged.
     */
    override suspend fun getActiveRide(): ApiResult<ApiRideResponse> =
        service.getActiveRide()

    /**
     * A Unit result only reports success or failure of the wrapped call; there is no payload to
     * adapt.
     */
    override suspend fun acknowledge(): ApiResult<Unit> =
        service.acknowledge()

    override suspend fun verifyPhone(request: ApiPhoneVerificationRequest): ApiResult<ApiPhoneVerificationResponse> =
        service.verifyPhone(request)

    override suspend fun getPaymentMethod(paymentMethodId: String): ApiResult<ApiPaymentMethodResponse> =
        service.getPaymentMethod(paymentMethodId)

    override suspend fun createSelvaTecAccount(request: ApiSelvaTecAccountRequest): ApiResult<ApiSelvaTecUrlResponse> =
        service.createSelvaTecAccount(request)

    override suspend fun listPersonalDiscountTypes(): ApiResult<List<ApiPersonalDiscountTypeResponse>> =
        service.listPersonalDiscountTypes()

    override suspend fun createRideInquiry(request: ApiRideInquiryRequest): ApiResult<ApiRideInquiryResponse> =
        service.createRideInquiry(request)

    /**
     * Returns the ride response produced by the wrapped cancel call rather than a separate status
     * value.
     */
    override suspend fun cancelRide(rideId: String, request: ApiCancellationRequest): ApiResult<ApiRideResponse> =
        service.cancelRide(rideId, request)

    override suspend fun createPhoneCall(rideId: String): ApiResult<Unit> =
        service.createPhoneCall(rideId)

    /**
     * Pages like listTicketingVouchers: the page number is forwarded as is.
     */
    override suspend fun getEldeZo(page: Int): ApiResult<List<ApiEldeZoResponse>> =
        service.getEldeZo(page)

    override suspend fun getVenues(): ApiResult<List<ApiVenueResponse>> =
        service.getVenues()

    override suspend fun purchaseCreditPackage(request: ApiPurchasingCreditPackageRequest): ApiResult<ApiPurchasedCreditPackageResponse> =
        service.purchaseCreditPackage(request)

    override suspend fun updateUserFlags(request: ApiUserFlagsRequest): ApiResult<ApiAuthenticatedUserResponse> =
        service.updateUserFlags(request)

    /**
     * Nothing is caught here: a failure result is returned as is and a thrown exception propagates
     * to the caller.
     */
    override suspend fun deleteRide(rideId: String): ApiResult<Unit> =
        service.deleteRide(rideId)

    override suspend fun requestToken(request: ApiRequestTokenRequest): ApiResult<ApiRequestTokenResponse> =
        service.requestToken(request)

    /**
     * The Instant is passed on as is; no time-zone conversion or rounding happens in this layer.
     */
    override suspend fun getSchedules(stationId: String, instant: Instant): ApiResult<List<ApiScheduleResponse>> =
        service.getSchedules(stationId, instant)

    override suspend fun getFirebaseToken(): ApiResult<ApiFirebaseTokenResponse> =
        service.getFirebaseToken()

    /**
     * The token travels as a separate argument beside the request body, and both are forwarded in
     * this order.
     */
    override suspend fun submitClientChallenge(token: String, request: ApiClientChallengeRequest): ApiResult<Unit> =
        service.submitClientChallenge(token, request)

    /**
     * All three filters are forwarded positionally; purchaseStatus is the app's own type and is
     * not mapped to an API value here.
     */
    override suspend fun listTicketingProducts(
        purchaseStatus: PurchaseStatus,
        venueId: String,
        page: Int
    ): ApiResult<List<ApiTicketingProductResponse>> =
        service.listTicketingProducts(purchaseStatus, venueId, page)

    override suspend fun registerDevice(request: ApiDeviceRequest): ApiResult<ApiDeviceResponse> =
        service.registerDevice(request)

    override suspend fun getEldeZoById(seriesId: String): ApiResult<ApiEldeZoResponse> =
        service.getEldeZoById(seriesId)

    override suspend fun deletePaymentMethod(paymentMethodId: String): ApiResult<Unit> =
        service.deletePaymentMethod(paymentMethodId)

    override suspend fun uploadDebugRecord(id: String, request: ApiFirebaseDebugRecordRequest): ApiResult<Unit> =
        service.uploadDebugRecord(id, request)

    /**
     * The passengers list is handed on as the same object; an empty list is not rejected here.
     */
    override suspend fun getFareEstimate(
        id: String,
        passengers: List<ApiPassengerSelectionRequest>
    ): ApiResult<ApiFareResponse> =
        service.getFareEstimate(id, passengers)

    override suspend fun reportFailedPayment(request: ApiFailedPaymentRequest): ApiResult<ApiFailedPaymentResponse> =
        service.reportFailedPayment(request)

    /**
     * Same token-plus-body shape as submitClientChallenge, forwarded in the same order.
     */
    override suspend fun submitCaptcha(token: String, request: ApiCaptchaRequest): ApiResult<Unit> =
        service.submitCaptcha(token, request)

    override suspend fun getRide(rideId: String): ApiResult<ApiRideResponse> =
        service.getRide(rideId)

    override suspend fun updateEldeZo(seriesId: String, request: ApiEldeZoRequest): ApiResult<ApiEldeZoResponse> =
        service.updateEldeZo(seriesId, request)

    override suspend fun setDefaultPaymentMethod(paymentMethodId: String): ApiResult<Unit> =
        service.setDefaultPaymentMethod(paymentMethodId)

    override suspend fun getBootstrap(): ApiResult<ApiBootstrapResponse> =
        service.getBootstrap()

    override suspend fun getClientInfo(): ApiResult<ApiClientInfoResponse> =
        service.getClientInfo()

    override suspend fun createRating(id: String, request: ApiRatingRequest): ApiResult<ApiRatingResponse> =
        service.createRating(id, request)

    override suspend fun getAllProviderNotificationSettings(): ApiResult<List<ApiProviderNotificationSettingsResponse>> =
        service.getAllProviderNotificationSettings()

    /**
     * Unlike most calls here, the request precedes the id; the forward keeps this order to match
     * the interface signature.
     */
    override suspend fun updateUserNotificationSettings(
        request: ApiUpdateUserNotificationSettingsRequest,
        id: String
    ): ApiResult<ApiUserNotificationSettingsResponse> =
        service.updateUserNotificationSettings(request, id)

    override suspend fun getPaypalClientToken(): ApiResult<ApiPaypalClientTokenResponse> =
        service.getPaypalClientToken()

    override suspend fun createTip(id: String, request: ApiCreateTipRequest): ApiResult<ApiTipResponse> =
        service.createTip(id, request)

    /**
     * paymentMethodId may be null and is forwarded as null, not replaced with a default;
     * startOffset and endOffset are passed on with no check that start is not after end.
     */
    override suspend fun requestRide(
        originId: String,
        passengers: List<ApiPassengerSelectionRequest>,
        startOffset: Int,
        endOffset: Int,
        paymentMethodId: String?
    ): ApiResult<ApiRideResponse> =
        service.requestRide(originId, passengers, startOffset, endOffset, paymentMethodId)

    override suspend fun createBooking(id: String, request: ApiBookingRequest): ApiResult<Unit> =
        service.createBooking(id, request)

    override suspend fun purchasePersonalDiscount(request: ApiPersonalDiscountPurchaseRequest): ApiResult<ApiPersonalDiscountResponse> =
        service.purchasePersonalDiscount(request)

    /**
     * Buying a product yields a voucher response, the same type that listTicketingVouchers pages
     * through.
     */
    override suspend fun purchaseTicketingProduct(
        id: String,
        request: ApiPurchaseTicketingProductRequest
    ): ApiResult<ApiTicketingVoucherResponse> =
        service.purchaseTicketingProduct(id, request)

    /**
     * chargeStatus filters the rides and page selects the slice; both pass through unchanged.
     */
    override suspend fun getRides(chargeStatus: ChargeStatus, page: Int): ApiResult<List<ApiRideResponse>> =
        service.getRides(chargeStatus, page)

    /**
     * The delegate keeps no session of its own, so logging out clears nothing here; only the
     * wrapped call runs.
     */
    override suspend fun logout(): ApiResult<Unit> =
        service.logout()

    override suspend fun listPersonalDiscounts(): ApiResult<List<ApiPersonalDiscountResponse>> =
        service.listPersonalDiscounts()

}
