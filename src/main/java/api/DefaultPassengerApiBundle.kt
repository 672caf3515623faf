/*
 * Each endpoint method wraps one PassengerApi request in a lambda and hands it to call, which
 * unwraps the envelope's data and meta, or to callUnit, which ignores the body. Both run through
 * perform, which turns HTTP errors and thrown exceptions into failure results. Most requests send
 * auth, a few that may run signed out send optionalAuth, and some send no header at all. A handful
 * of methods answer locally without the network. The header is read from the provider on each
 * request, so apart from the injected collaborators no state is kept between calls.
 */
package api

import app.ride.payment.ChargeStatus
import app.ride.payment.PaymentMethod
import app.ride.payment.PurchaseStatus
import app.userauth.AuthHeaderProvider
import com.dormeria.api.retrofit.ApiErrorsParser
import com.dormeria.lib.api.models.ApiAuthenticatedUserResponse
import com.dormeria.lib.api.models.ApiBody
import com.dormeria.lib.api.models.ApiBookingRequest
import com.dormeria.lib.api.models.ApiBootstrapResponse
import com.dormeria.lib.api.models.ApiCalculateNewFareRequest
import com.dormeria.lib.api.models.ApiCancellationRequest
import com.dormeria.lib.api.models.ApiCancellationVoucherRequest
import com.dormeria.lib.api.models.ApiCancellationVoucherResponse
import com.dormeria.lib.api.models.ApiCaptchaRequest
import com.dormeria.lib.api.models.ApiClientChallengeRequest
import com.dormeria.lib.api.models.ApiClientInfoResponse
import com.dormeria.lib.api.models.ApiCreateSelvaTecPaymentMethodRequest
import com.dormeria.lib.api.models.ApiCreateTipRequest
import com.dormeria.lib.api.models.ApiDeviceRequest
import com.dormeria.lib.api.models.ApiDeviceResponse
import com.dormeria.lib.api.models.ApiEldeZoRequest
import com.dormeria.lib.api.models.ApiEldeZoResponse
import com.dormeria.lib.api.models.ApiFailedPaymentRequest
import com.dormeria.lib.api.models.ApiFailedPaymentResponse
import com.dormeria.lib.api.models.ApiFareResponse
import com.dormeria.lib.api.models.ApiFirebaseDebugRecordRequest
import com.dormeria.lib.api.models.ApiFirebaseTokenResponse
import com.dormeria.lib.api.models.ApiMarketingResponse
import com.dormeria.lib.api.models.ApiPassengerSelectionRequest
import com.dormeria.lib.api.models.ApiPaymentMethodCreationRequest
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
import com.dormeria.lib.api.models.ApiRedeemReferralCodeRequest
import com.dormeria.lib.api.models.ApiRedeemedPromoCodeResponse
import com.dormeria.lib.api.models.ApiRequestTokenRequest
import com.dormeria.lib.api.models.ApiRequestTokenResponse
import com.dormeria.lib.api.models.ApiRideInquiryRequest
import com.dormeria.lib.api.models.ApiRideInquiryResponse
import com.dormeria.lib.api.models.ApiRideRequest
import com.dormeria.lib.api.models.ApiRideResponse
import com.dormeria.lib.api.models.ApiScheduleResponse
import com.dormeria.lib.api.models.ApiSelvaTecAccountRequest
import com.dormeria.lib.api.models.ApiSelvaTecType
import com.dormeria.lib.api.models.ApiSelvaTecUrlResponse
import com.dormeria.lib.api.models.ApiSignUpRequest
import com.dormeria.lib.api.models.ApiStationResponse
import com.dormeria.lib.api.models.ApiStationsRequest
import com.dormeria.lib.api.models.ApiStripeSetupIntentResponse
import com.dormeria.lib.api.models.ApiTicketingProductResponse
import com.dormeria.lib.api.models.ApiTicketingVoucherResponse
import com.dormeria.lib.api.models.ApiTipResponse
import com.dormeria.lib.api.models.ApiUpdatePassengersForRideRequest
import com.dormeria.lib.api.models.ApiUpdatePhoneNumberRequest
import com.dormeria.lib.api.models.ApiUpdateUserNotificationSettingsRequest
import com.dormeria.lib.api.models.ApiUpdateUserRequest
import com.dormeria.lib.api.models.ApiUserFlagsRequest
import com.dormeria.lib.api.models.ApiUserNotificationSettingsResponse
import com.dormeria.lib.api.models.ApiVenueResponse
import retrofit2.Response
import java.time.Instant
import kotlin.coroutines.cancellation.CancellationException

/**
 * The bundle over the Retrofit [PassengerApi]: every call carries the user's Authorization header,
 * answers are unwrapped from their {data, meta} envelope, and failures become [ApiResult.Failure]s.
 */
class DefaultPassengerApiBundle(
    private val passengerApi: PassengerApi,
    private val authHeaderProvider: AuthHeaderProvider,
    private val errorsParser: ApiErrorsParser,
    private val errorInterceptors: Set<@JvmSuppressWildcards ErrorInterceptor>,
) : PassengerApiBundle {

    /**
     * This is a getter, not a stored value: the provider is asked again on each request. A token
     * set or replaced after construction is therefore sent from the next call on, without
     * rebuilding the bundle.
     */
    private val auth: String get() = authHeaderProvider.authorizationHeader

    // The calls that may run before sign-in send no header while nobody is logged in.
    private val optionalAuth: String? get() = auth.takeUnless { it.contains("<unauthorized>") }

    /**
     * For endpoints answering with the envelope, a 2xx response yields Success carrying both data
     * and meta. The body is passed on without a null check, so an empty 2xx body makes it.data
     * throw a NullPointerException. That exception lands in perform's catch and is sorted by
     * isNetworkError.
     */
    private suspend fun <T> call(request: suspend () -> Response<ApiBody<T>>): ApiResult<T> =
        perform(request) { ApiResult.Success(it.data, it.meta) }

    /**
     * For endpoints whose reply is not needed, any 2xx response becomes Success(Unit, null), even
     * one with an empty body, because onBody here never reads its argument.
     */
    private suspend fun <B> callUnit(request: suspend () -> Response<B>): ApiResult<Unit> =
        perform(request) { ApiResult.Success(Unit, null) }

    /**
     * This is the one path every networked call takes: run the request, pass 2xx bodies to onBody,
     * hand other statuses to parseFailure, and turn thrown exceptions into failures. The request
     * lambda runs inside the try, so exceptions raised while building the arguments are caught as
     * well as those raised while sending.
     */
    private suspend fun <B, T> perform(request: suspend () -> Response<B>, onBody: (B) -> ApiResult<T>): ApiResult<T> =
        try {
            val response = request()
            // isSuccessful is Retrofit's 2xx test, so a 204 goes to onBody while a 404 or a 500
            // goes to parseFailure.
            if (response.isSuccessful) {
                // body() is nullable; the unchecked cast lets a null pass through to onBody
                // instead of failing here.
                @Suppress("UNCHECKED_CAST")
                onBody(response.body() as B)
            } else {
                // The raw error response goes to parseFailure together with the parser and the
                // injected interceptors, and parseFailure builds the failure result for that
                // status.
                parseFailure(response, errorsParser, errorInterceptors)
            }
        } catch (e: CancellationException) {
            // Cancellation must escape. CancellationException is itself an Exception, so without
            // this rethrow the branch below would report a cancelled request as a failure result
            // instead of letting the coroutine stop.
            throw e
        } catch (e: Exception) {
            // Anything else thrown while requesting or converting is sorted by isNetworkError into
            // ConnectivityFailure or GenericFailure, and the exception is carried along in either
            // case.
            if (isNetworkError(e)) ApiResult.Failure.ConnectivityFailure(e) else ApiResult.Failure.GenericFailure(e)
        }

    // ApiService

    // The backend has no acknowledge endpoint.
    override suspend fun acknowledge(): ApiResult<Unit> = ApiResult.Success(Unit, null)

    /**
     * Sends the record wrapped in ApiBody under the given id; only success matters, so callUnit
     * drops the reply body.
     */
    override suspend fun uploadDebugRecord(id: String, requestDebugRecord: ApiFirebaseDebugRecordRequest): ApiResult<Unit> =
        callUnit { passengerApi.confirmFirebaseDebugRecord(auth, id, ApiBody(requestDebugRecord)) }

    /**
     * Uses optionalAuth, so bootstrap can run before sign-in and sends the user's header once one
     * exists.
     */
    override suspend fun getBootstrap(): ApiResult<ApiBootstrapResponse> =
        call { passengerApi.getBootstrap(optionalAuth) }

    /**
     * Sends no Authorization header at all, whether the user is signed in or not.
     */
    override suspend fun getClientInfo(): ApiResult<ApiClientInfoResponse> =
        call { passengerApi.getClientInfo() }

    override suspend fun getVenues(): ApiResult<List<ApiVenueResponse>> =
        call { passengerApi.getVenues(auth) }

    /**
     * The request object is spread into separate arguments in the order query, productId, xmin,
     * xmax, ymin, ymax. That order must match PassengerApi.getStations, since two same-typed
     * arguments swapped by mistake would still compile.
     */
    override suspend fun getStations(stationsRequest: ApiStationsRequest): ApiResult<List<ApiStationResponse>> =
        call {
            with(stationsRequest) {
                passengerApi.getStations(auth, query, productId, xmin, xmax, ymin, ymax)
            }
        }

    override suspend fun getUserNotificationSettings(): ApiResult<List<ApiUserNotificationSettingsResponse>> =
        call { passengerApi.getUserNotificationSettings(auth) }

    /**
     * The id is sent alongside the wrapped request, and the reply is the single updated setting
     * rather than the whole list.
     */
    override suspend fun updateUserNotificationSettings(
        apiUpdateUserNotificationSettingsRequest: ApiUpdateUserNotificationSettingsRequest,
        id: String,
    ): ApiResult<ApiUserNotificationSettingsResponse> =
        call { passengerApi.updateNotificationSettings(auth, id, ApiBody(apiUpdateUserNotificationSettingsRequest)) }

    override suspend fun getProviderNotificationSettings(): ApiResult<List<ApiProviderNotificationSettingsResponse>> =
        call { passengerApi.getAvailableNotificationSettings(auth) }

    override suspend fun getAllProviderNotificationSettings(): ApiResult<List<ApiProviderNotificationSettingsResponse>> =
        call { passengerApi.getDefaultNotificationSettings(auth) }

    // UserApi

    override suspend fun requestToken(request: ApiRequestTokenRequest): ApiResult<ApiRequestTokenResponse> =
        call { passengerApi.requestToken(ApiBody(request)) }

    /**
     * Like requestToken, this call sends no Authorization header.
     */
    override suspend fun verifyPhone(request: ApiPhoneVerificationRequest): ApiResult<ApiPhoneVerificationResponse> =
        call { passengerApi.requestPhoneVerification(ApiBody(request)) }

    /**
     * Carries auth, unlike the token and phone-verification requests above.
     */
    override suspend fun registerDevice(request: ApiDeviceRequest): ApiResult<ApiDeviceResponse> =
        call { passengerApi.registerDevice(auth, ApiBody(request)) }

    /**
     * Uses optionalAuth. Its reply has the same response type that signUp and the user-update
     * calls return.
     */
    override suspend fun getAuthenticatedUser(): ApiResult<ApiAuthenticatedUserResponse> =
        call { passengerApi.getUser(optionalAuth) }

    // The token is only dropped on the device; the backend has no logout endpoint.
    override suspend fun logout(): ApiResult<Unit> = ApiResult.Success(Unit, null)

    /**
     * Uses auth, not optionalAuth, so the header goes out even when it contains the unauthorized
     * marker.
     */
    override suspend fun signUp(request: ApiSignUpRequest): ApiResult<ApiAuthenticatedUserResponse> =
        call { passengerApi.signUp(auth, ApiBody(request)) }

    override suspend fun getMarketing(): ApiResult<ApiMarketingResponse> =
        call { passengerApi.approveMarketing(auth) }

    override suspend fun getMarketingSettings(): ApiResult<ApiMarketingResponse> =
        call { passengerApi.marketingRejection(auth) }

    /**
     * All three update calls answer with the full authenticated-user response, so callers can
     * refresh their copy of the user from the result.
     */
    override suspend fun updateUserFlags(request: ApiUserFlagsRequest): ApiResult<ApiAuthenticatedUserResponse> =
        call { passengerApi.updateUserFlags(auth, ApiBody(request)) }

    override suspend fun updatePhoneNumber(request: ApiUpdatePhoneNumberRequest): ApiResult<ApiAuthenticatedUserResponse> =
        call { passengerApi.updatePhoneNumber(auth, ApiBody(request)) }

    override suspend fun updateUser(request: ApiUpdateUserRequest): ApiResult<ApiAuthenticatedUserResponse> =
        call { passengerApi.updateUser(auth, ApiBody(request)) }

    /**
     * Goes through callUnit, so any 2xx reply counts as success whatever its body holds.
     */
    override suspend fun deleteUser(): ApiResult<Unit> =
        callUnit { passengerApi.deleteUser(auth) }

    /**
     * Uses optionalAuth, like getBootstrap and getAuthenticatedUser.
     */
    override suspend fun getFirebaseToken(): ApiResult<ApiFirebaseTokenResponse> =
        call { passengerApi.getFirebaseToken(optionalAuth) }

    /**
     * Wraps the account request and returns the same URL response type as getSelvaTecUrl.
     */
    override suspend fun createSelvaTecAccount(request: ApiSelvaTecAccountRequest): ApiResult<ApiSelvaTecUrlResponse> =
        call { passengerApi.createSelvaTecCustomer(auth, ApiBody(request)) }

    /**
     * The payment method is mapped by constant name, so a constant named X becomes
     * ApiSelvaTecType.X. A name with no match makes valueOf throw IllegalArgumentException inside
     * the lambda, and perform catches it and sorts it through isNetworkError.
     */
    override suspend fun getSelvaTecUrl(paymentMethod: PaymentMethod): ApiResult<ApiSelvaTecUrlResponse> =
        call { passengerApi.createSelvaTecPaymentMethod(auth, ApiBody(ApiCreateSelvaTecPaymentMethodRequest(ApiSelvaTecType.valueOf(paymentMethod.name)))) }

    /**
     * Captcha and client-challenge answers go out with no Authorization header, identified only by
     * their id.
     */
    override suspend fun submitCaptcha(captchaId: String, request: ApiCaptchaRequest): ApiResult<Unit> =
        callUnit { passengerApi.submitCaptchaSolution(captchaId, ApiBody(request)) }

    override suspend fun submitClientChallenge(challengeId: String, request: ApiClientChallengeRequest): ApiResult<Unit> =
        callUnit { passengerApi.submitClientChallengeSolution(challengeId, ApiBody(request)) }

    // RideApi

    // Callers pass the ride whose fare is previewed.
    override suspend fun getFareEstimate(
        eldeZoId: String,
        passengers: List<ApiPassengerSelectionRequest>,
    ): ApiResult<ApiFareResponse> =
        call { passengerApi.previewFare(eldeZoId, auth, ApiBody(ApiCalculateNewFareRequest(passengers))) }

    // Callers change the passengers of a booked ride: ride id, passengers, ride version, fare
    // version and the PayPal secure element, if any.
    override suspend fun requestRide(
        eldeZoId: String,
        passengers: List<ApiPassengerSelectionRequest>,
        fromStop: Int,
        toStop: Int,
        note: String?,
    ): ApiResult<ApiRideResponse> =
        call { passengerApi.updateRidePassengers(eldeZoId, auth, ApiBody(ApiUpdatePassengersForRideRequest(passengers, fromStop, toStop, note))) }

    /**
     * The ride request goes wrapped in ApiBody, and the created ride comes back as an
     * ApiRideResponse.
     */
    override suspend fun createRide(request: ApiRideRequest): ApiResult<ApiRideResponse> =
        call { passengerApi.createRide(auth, ApiBody(request)) }

    /**
     * Only the 2xx status matters here. PassengerApi.bookRide takes the id after auth, whereas
     * previewFare takes it first.
     */
    override suspend fun createBooking(eldeZoId: String, rideRequest: ApiBookingRequest): ApiResult<Unit> =
        callUnit { passengerApi.bookRide(auth, eldeZoId, ApiBody(rideRequest)) }

    override suspend fun getRide(rideId: String): ApiResult<ApiRideResponse> =
        call { passengerApi.getRide(auth, rideId) }

    /**
     * This call takes no id, only the header.
     */
    override suspend fun getActiveRide(): ApiResult<ApiRideResponse> =
        call { passengerApi.getCurrentRide(auth) }

    /**
     * Returns an ApiRideResponse rather than Unit, so callers get a ride back from the cancel
     * call.
     */
    override suspend fun cancelRide(rideId: String, request: ApiCancellationRequest): ApiResult<ApiRideResponse> =
        call { passengerApi.cancelRide(auth, rideId, ApiBody(request)) }

    // The backend has no way to delete a ride.
    override suspend fun deleteRide(rideId: String): ApiResult<Unit> =
        ApiResult.Failure.GenericFailure(UnsupportedOperationException("Rides can't be deleted"))

    /**
     * Goes through callUnit, so any 2xx reply counts as success.
     */
    override suspend fun createPhoneCall(rideId: String): ApiResult<Unit> =
        callUnit { passengerApi.createPhoneCall(auth, rideId) }

    /**
     * The ChargeStatus is sent as its value field. The call is paged: each call returns one page's
     * list, and callers step pageNumber themselves.
     */
    override suspend fun getRides(status: ChargeStatus, pageNumber: Int): ApiResult<List<ApiRideResponse>> =
        call { passengerApi.getRides(auth, status.value, pageNumber) }

    /**
     * Paged like getRides: each pageNumber returns one page.
     */
    override suspend fun getEldeZo(pageNumber: Int): ApiResult<List<ApiEldeZoResponse>> =
        call { passengerApi.getEldeZoList(auth, pageNumber) }

    override suspend fun getEldeZoById(eldeZoId: String): ApiResult<ApiEldeZoResponse> =
        call { passengerApi.getEldeZo(auth, eldeZoId) }

    // Callers pass a station's schedules URL and the time to list departures from.
    override suspend fun getSchedules(eldeZoId: String, from: Instant): ApiResult<List<ApiScheduleResponse>> =
        call { passengerApi.getSchedule(auth, eldeZoId, from) }

    // Callers create a series from the booked ride with the given id.
    override suspend fun updateEldeZo(eldeZoId: String, request: ApiEldeZoRequest): ApiResult<ApiEldeZoResponse> =
        call { passengerApi.createEldeZo(auth, eldeZoId, ApiBody(request)) }

    /**
     * rideId selects the ride, and the request follows it wrapped in ApiBody.
     */
    override suspend fun createCancellationVoucher(
        rideId: String,
        request: ApiCancellationVoucherRequest,
    ): ApiResult<ApiCancellationVoucherResponse> =
        call { passengerApi.createCancellationVoucher(auth, rideId, ApiBody(request)) }

    /**
     * Tip and rating calls share the argument order auth, rideId, wrapped body.
     */
    override suspend fun createTip(rideId: String, request: ApiCreateTipRequest): ApiResult<ApiTipResponse> =
        call { passengerApi.createTip(auth, rideId, ApiBody(request)) }

    override suspend fun createRideInquiry(request: ApiRideInquiryRequest): ApiResult<ApiRideInquiryResponse> =
        call { passengerApi.createRideInquiry(auth, ApiBody(request)) }

    override suspend fun createRating(rideId: String, request: ApiRatingRequest): ApiResult<ApiRatingResponse> =
        call { passengerApi.rateRide(auth, rideId, ApiBody(request)) }

    // PaymentService

    override suspend fun listPaymentMethods(): ApiResult<List<ApiPaymentMethodResponse>> =
        call { passengerApi.getPaymentMethods(auth) }

    /**
     * Returns the one code just redeemed; listRedeemedPromoCodes returns all of them.
     */
    override suspend fun redeemPromoCode(request: ApiRedeemPromoCodeRequest): ApiResult<ApiRedeemedPromoCodeResponse> =
        call { passengerApi.redeemPromoCode(auth, ApiBody(request)) }

    override suspend fun listRedeemedPromoCodes(): ApiResult<List<ApiRedeemedPromoCodeResponse>> =
        call { passengerApi.getRedeemedPromoCodes(auth) }

    override suspend fun listPurchasedCreditPackages(): ApiResult<List<ApiPurchasedCreditPackageResponse>> =
        call { passengerApi.getPurchasedCreditPackages(auth) }

    // Callers add a PayPal method: the Braintree nonce and the PayPal secure element.
    override suspend fun addPaymentMethod(paymentMethod: String, token: String): ApiResult<ApiPaymentMethodResponse> =
        call {
            // Sends a creation request tagged "selvatec". The first Details slot is null, and
            // paymentMethod and token fill the other two.
            passengerApi.createPaymentMethod(
                auth,
                ApiBody(ApiPaymentMethodCreationRequest("selvatec", ApiPaymentMethodCreationRequest.Details(null, paymentMethod, token))),
            )
        }

    /**
     * Takes no body; only the header identifies the user.
     */
    override suspend fun createSetupIntent(): ApiResult<ApiStripeSetupIntentResponse> =
        call { passengerApi.createSetupIntent(auth) }

    // Callers add the Stripe payment method with the given id.
    override suspend fun getPaymentMethod(paymentMethodId: String): ApiResult<ApiPaymentMethodResponse> =
        call {
            // Uses the same endpoint and envelope as addPaymentMethod, tagged "stripe", with only
            // the first Details slot set.
            passengerApi.createPaymentMethod(
                auth,
                ApiBody(ApiPaymentMethodCreationRequest("stripe", ApiPaymentMethodCreationRequest.Details(paymentMethodId, null, null))),
            )
        }

    override suspend fun listPersonalDiscountTypes(): ApiResult<List<ApiPersonalDiscountTypeResponse>> =
        call { passengerApi.getPersonalDiscountTypes(auth) }

    override suspend fun purchaseCreditPackage(request: ApiPurchasingCreditPackageRequest): ApiResult<ApiPurchasedCreditPackageResponse> =
        call { passengerApi.purchaseCreditPackage(auth, ApiBody(request)) }

    /**
     * Goes through callUnit, so the delete succeeds on any 2xx reply.
     */
    override suspend fun deletePaymentMethod(paymentMethodId: String): ApiResult<Unit> =
        callUnit { passengerApi.deletePaymentMethod(auth, paymentMethodId) }

    override suspend fun reportFailedPayment(request: ApiFailedPaymentRequest): ApiResult<ApiFailedPaymentResponse> =
        call { passengerApi.retryRidePayment(auth, ApiBody(request)) }

    // Callers redeem the referral code given here.
    override suspend fun setDefaultPaymentMethod(paymentMethodId: String): ApiResult<Unit> =
        callUnit { passengerApi.redeemReferralCode(auth, ApiBody(ApiRedeemReferralCodeRequest(paymentMethodId))) }

    override suspend fun getPaypalClientToken(): ApiResult<ApiPaypalClientTokenResponse> =
        call { passengerApi.createPaypalClientToken(auth) }

    override suspend fun purchasePersonalDiscount(request: ApiPersonalDiscountPurchaseRequest): ApiResult<ApiPersonalDiscountResponse> =
        call { passengerApi.purchasePersonalDiscount(auth, ApiBody(request)) }

    override suspend fun listPersonalDiscounts(): ApiResult<List<ApiPersonalDiscountResponse>> =
        call { passengerApi.getPersonalDiscounts(auth) }

    // TicketingService

    override suspend fun listTicketingVouchers(page: Int): ApiResult<List<ApiTicketingVoucherResponse>> =
        call { passengerApi.getUserTicketingVouchers(auth, page) }

    // Callers pass the purchase status and the product slug, which travels as ride_id.
    override suspend fun listTicketingProducts(
        globalProductType: PurchaseStatus,
        promotionTag: String,
        page: Int,
    ): ApiResult<List<ApiTicketingProductResponse>> =
        call { passengerApi.getAllTicketingProducts(auth, globalProductType.value, promotionTag, page) }

    /**
     * productId picks the product, the payment choice travels wrapped in ApiBody, and the
     * purchased voucher comes back.
     */
    override suspend fun purchaseTicketingProduct(
        productId: String,
        paymentMethodRequest: ApiPurchaseTicketingProductRequest,
    ): ApiResult<ApiTicketingVoucherResponse> =
        call { passengerApi.purchaseTicketingProduct(auth, productId, ApiBody(paymentMethodRequest)) }
}
