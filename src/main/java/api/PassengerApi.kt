/*
 * Declares the passenger-side HTTP endpoints as a Retrofit interface whose suspend methods each
 * map one call to one path under /api/passenger. Request bodies and most payloads are wrapped in
 * ApiBody. Every result comes back as a Retrofit Response, so the caller checks the status itself
 * and can hand a failed one to parseFailure. Most methods take the Authorization header value as a
 * required argument; a few take it as nullable, and some send none at all. Endpoints typed Void or
 * Unit carry no parsed payload, so only their status matters.
 */
package api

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
import com.dormeria.lib.api.models.ApiFailedPaymentRequest
import com.dormeria.lib.api.models.ApiFailedPaymentResponse
import com.dormeria.lib.api.models.ApiFareResponse
import com.dormeria.lib.api.models.ApiFirebaseDebugRecordRequest
import com.dormeria.lib.api.models.ApiFirebaseTokenResponse
import com.dormeria.lib.api.models.ApiSelvaTecAccountRequest
import com.dormeria.lib.api.models.ApiSelvaTecUrlResponse
import com.dormeria.lib.api.models.ApiMarketingResponse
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
import com.dormeria.lib.api.models.ApiEldeZoRequest
import com.dormeria.lib.api.models.ApiEldeZoResponse
import com.dormeria.lib.api.models.ApiScheduleResponse
import com.dormeria.lib.api.models.ApiSignUpRequest
import com.dormeria.lib.api.models.ApiStationResponse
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
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import java.time.Instant

/**
 * Paths here start with a slash, so Retrofit resolves each against the host of the configured base
 * URL and drops any path that URL has; getSchedule instead takes a whole URL through its Url
 * parameter.
 */
interface PassengerApi {

    /**
     * The header is nullable: Retrofit leaves out a header whose value is null, so this request
     * can go out with or without a token.
     */
    @GET("/api/passenger/bootstrap")
    suspend fun getBootstrap(@Header("Authorization") authToken: String?): Response<ApiBody<ApiBootstrapResponse>>

    /**
     * Takes no Authorization argument, so this method adds no per-user header.
     */
    @GET("/api/passenger/client")
    suspend fun getClientInfo(): Response<ApiBody<ApiClientInfoResponse>>

    /**
     * Sends the device description wrapped in ApiBody and gets the stored device back in the same
     * envelope.
     */
    @POST("/api/passenger/devices")
    suspend fun registerDevice(@Header("Authorization") authToken: String, @Body registerDeviceRequest: ApiBody<ApiDeviceRequest>): Response<ApiBody<ApiDeviceResponse>>

    /**
     * Nullable like getBootstrap's token; a null value sends the request without the header.
     */
    @GET("/api/passenger/firebase_token")
    suspend fun getFirebaseToken(@Header("Authorization") userToken: String?): Response<ApiBody<ApiFirebaseTokenResponse>>

    /**
     * Both the path id and the body are required; with Void as the body type any success body is
     * discarded and only the status is of use.
     */
    @POST("/api/passenger/firebase_debug_records/{id}/confirm")
    suspend fun confirmFirebaseDebugRecord(@Header("Authorization") userToken: String, @Path("id") id: String, @Body firebaseDebugRecord: ApiBody<ApiFirebaseDebugRecordRequest>): Response<Void>

    // User.

    @GET("/api/passenger/user")
    suspend fun getUser(@Header("Authorization") authToken: String?): Response<ApiBody<ApiAuthenticatedUserResponse>>

    /**
     * Posting flags returns the full updated user, so the caller can replace its copy without a
     * separate getUser call.
     */
    @POST("/api/passenger/user/flags")
    suspend fun updateUserFlags(@Header("Authorization") authToken: String, @Body flags: ApiBody<ApiUserFlagsRequest>): Response<ApiBody<ApiAuthenticatedUserResponse>>

    /**
     * PATCH with only the phone number in the body; the reply is again the whole user.
     */
    @PATCH("/api/passenger/user/phone_number")
    suspend fun updatePhoneNumber(@Header("Authorization") authToken: String, @Body phoneNumber: ApiBody<ApiUpdatePhoneNumberRequest>): Response<ApiBody<ApiAuthenticatedUserResponse>>

    /**
     * Approval and rejection are two separate bodyless POST endpoints that both answer with
     * ApiMarketingResponse.
     */
    @POST("/api/passenger/user/marketing_approval")
    suspend fun approveMarketing(@Header("Authorization") authToken: String): Response<ApiBody<ApiMarketingResponse>>

    @POST("/api/passenger/user/marketing_rejection")
    suspend fun marketingRejection(@Header("Authorization") authToken: String): Response<ApiBody<ApiMarketingResponse>>

    /**
     * Typed Void, so success is judged from the status code alone; a rejected code comes back as
     * an error response, not a parsed body.
     */
    @POST("/api/passenger/user/referral")
    suspend fun redeemReferralCode(@Header("Authorization") authToken: String, @Body code: ApiBody<ApiRedeemReferralCodeRequest>): Response<Void>

    @PATCH("/api/passenger/user/language")
    suspend fun updateLanguage(@Header("Authorization") authToken: String): Response<Void>

    /**
     * A POST that creates a deletion request, a different endpoint from deleteUser's DELETE on the
     * user resource.
     */
    @POST("/api/passenger/user/deletion_request")
    suspend fun requestAccountDeletion(@Header("Authorization") authToken: String): Response<Void>

    /**
     * Uses the same path as getUser, updateUser and deleteUser; the HTTP verb alone decides
     * between sign-up, partial update and deletion.
     */
    @PUT("/api/passenger/user")
    suspend fun signUp(@Header("Authorization") authToken: String, @Body signUp: ApiBody<ApiSignUpRequest>): Response<ApiBody<ApiAuthenticatedUserResponse>>

    @PATCH("/api/passenger/user")
    suspend fun updateUser(@Header("Authorization") authToken: String, @Body user: ApiBody<ApiUpdateUserRequest>): Response<ApiBody<ApiAuthenticatedUserResponse>>

    @DELETE("/api/passenger/user")
    suspend fun deleteUser(@Header("Authorization") authToken: String): Response<Void>

    // Notifications.

    @GET("/api/passenger/notification_settings")
    suspend fun getUserNotificationSettings(@Header("Authorization") authToken: String): Response<ApiBody<List<ApiUserNotificationSettingsResponse>>>

    /**
     * The id is that of an entry returned by getUserNotificationSettings; the PATCH returns only
     * that one updated entry, not the whole list.
     */
    @PATCH("/api/passenger/notification_settings/{id}")
    suspend fun updateNotificationSettings(@Header("Authorization") authToken: String, @Path("id") notificationSettingsId: String, @Body notificationSettings: ApiBody<ApiUpdateUserNotificationSettingsRequest>): Response<ApiBody<ApiUserNotificationSettingsResponse>>

    /**
     * Defaults and available settings share the provider response type and differ only in their
     * path.
     */
    @GET("/api/passenger/notification_settings/defaults")
    suspend fun getDefaultNotificationSettings(@Header("Authorization") authToken: String): Response<ApiBody<List<ApiProviderNotificationSettingsResponse>>>

    @GET("/api/passenger/notification_settings/available")
    suspend fun getAvailableNotificationSettings(@Header("Authorization") authToken: String): Response<ApiBody<List<ApiProviderNotificationSettingsResponse>>>

    // Captcha.

    @POST("/api/passenger/captchas/{id}/solution")
    suspend fun submitCaptchaSolution(@Path("id") id: String, @Body request: ApiBody<ApiCaptchaRequest>): Response<Unit>

    /**
     * Like submitCaptchaSolution, sent with no Authorization header and typed Unit, so only
     * success or failure is used.
     */
    @POST("/api/passenger/client_challenges/{id}/solution")
    suspend fun submitClientChallengeSolution(@Path("id") id: String, @Body request: ApiBody<ApiClientChallengeRequest>): Response<Unit>

    // Stations.

    @GET("/api/passenger/stations")
    suspend fun getStations(
        @Header("Authorization") authToken: String,
        @Query("query") stationName: String,
        @Query("product_id") productID: String?,
        @Query("xmin") xmin: Float?,
        @Query("xmax") xmax: Float?,
        @Query("ymin") ymin: Float?,
        @Query("ymax") ymax: Float?,
    ): Response<ApiBody<List<ApiStationResponse>>>

    // Rides

    @GET("/api/passenger/rides/current")
    suspend fun getCurrentRide(@Header("Authorization") authToken: String): Response<ApiBody<ApiRideResponse>>

    /**
     * Retrofit URL-encodes the path value by default; unlike rides/current, the caller must
     * already know the ride id.
     */
    @GET("/api/passenger/rides/{id}")
    suspend fun getRide(@Header("Authorization") authToken: String, @Path("id") id: String): Response<ApiBody<ApiRideResponse>>

    /**
     * Paged list: page defaults to 1 and per_page to 10, so a Kotlin call that passes only the
     * filter gets the first ten rides.
     */
    @GET("/api/passenger/rides")
    suspend fun getRides(@Header("Authorization") authToken: String, @Query("filter") filter: String, @Query("page") page: Int = 1, @Query("per_page") perPage: Int = 10): Response<ApiBody<List<ApiRideResponse>>>

    /**
     * Returns the created ride in the same shape as getRide and getCurrentRide.
     */
    @POST("/api/passenger/rides")
    suspend fun createRide(@Header("Authorization") authToken: String, @Body request: ApiBody<ApiRideRequest>): Response<ApiBody<ApiRideResponse>>

    @POST("/api/passenger/rides/{id}/rating")
    suspend fun rateRide(@Header("Authorization") authToken: String, @Path("id") id: String, @Body rating: ApiBody<ApiRatingRequest>): Response<ApiBody<ApiRatingResponse>>

    /**
     * Cancellation is a POST to a sub-resource rather than a DELETE, and it returns the ride so
     * the caller sees its new state.
     */
    @POST("/api/passenger/rides/{id}/cancellation")
    suspend fun cancelRide(@Header("Authorization") authToken: String, @Path("id") id: String, @Body cancellation: ApiBody<ApiCancellationRequest>): Response<ApiBody<ApiRideResponse>>

    /**
     * Needs the ride id in the path and the voucher request in the body; the reply is a
     * cancellation voucher, not the ride.
     */
    @POST("/api/passenger/rides/{id}/cancellation_voucher")
    suspend fun createCancellationVoucher(@Header("Authorization") authToken: String, @Path("id") id: String, @Body ticketingVoucher: ApiBody<ApiCancellationVoucherRequest>): Response<ApiBody<ApiCancellationVoucherResponse>>

    /**
     * No ride id in the path; which payment to retry travels in the request body.
     */
    @POST("/api/passenger/rides/retry_payment")
    suspend fun retryRidePayment(@Header("Authorization") authToken: String, @Body failedPayment: ApiBody<ApiFailedPaymentRequest>): Response<ApiBody<ApiFailedPaymentResponse>>

    /**
     * Creates an EldeZo from an existing ride id; the results are read back under ride_series by
     * getEldeZo and getEldeZoList.
     */
    @POST("/api/passenger/rides/{id}/ride_series")
    suspend fun createEldeZo(@Header("Authorization") authToken: String, @Path("id") id: String, @Body eldeZoRequest: ApiBody<ApiEldeZoRequest>): Response<ApiBody<ApiEldeZoResponse>>

    /**
     * Same paging defaults as getRides: page 1, ten per page.
     */
    @GET("/api/passenger/ride_series")
    suspend fun getEldeZoList(@Header("Authorization") authToken: String, @Query("page") page: Int = 1, @Query("per_page") perPage: Int = 10): Response<ApiBody<List<ApiEldeZoResponse>>>

    @GET("/api/passenger/ride_series/{id}")
    suspend fun getEldeZo(@Header("Authorization") authToken: String, @Path("id") id: String): Response<ApiBody<ApiEldeZoResponse>>

    /**
     * Retrofit binds arguments by annotation, not position, so putting the path id before the
     * header here changes nothing on the wire.
     */
    @POST("/api/passenger/rides/{id}/passengers")
    suspend fun updateRidePassengers(@Path("id") id: String, @Header("Authorization") authToken: String, @Body updatePassengersRequest: ApiBody<ApiUpdatePassengersForRideRequest>): Response<ApiBody<ApiRideResponse>>

    /**
     * Sent without a ride id; the inquiry is described entirely by the body and answered with
     * ApiRideInquiryResponse.
     */
    @POST("/api/passenger/ride_inquiry")
    suspend fun createRideInquiry(@Header("Authorization") authToken: String, @Body rideInquiry: ApiBody<ApiRideInquiryRequest>): Response<ApiBody<ApiRideInquiryResponse>>

    @GET("/api/passenger/venues")
    suspend fun getVenues(@Header("Authorization") authToken: String): Response<ApiBody<List<ApiVenueResponse>>>

    /**
     * The tip is attached to the ride named in the path, and the created tip comes back in the
     * reply.
     */
    @POST("/api/passenger/rides/{id}/tip")
    suspend fun createTip(@Header("Authorization") authToken: String, @Path("id") id: String, @Body tip: ApiBody<ApiCreateTipRequest>): Response<ApiBody<ApiTipResponse>>

    /**
     * Bodyless POST on the ride's phone_call path; the outcome is known only from the status code.
     */
    @POST("/api/passenger/rides/{id}/phone_call")
    suspend fun createPhoneCall(@Header("Authorization") authToken: String, @Path("id") id: String): Response<Void>

    // Payment Methods.

    @GET("/api/passenger/payment_methods")
    suspend fun getPaymentMethods(@Header("Authorization") authToken: String): Response<ApiBody<List<ApiPaymentMethodResponse>>>

    /**
     * Same path as getPaymentMethods; the verb separates listing from creation, and creation
     * returns the single new method.
     */
    @POST("/api/passenger/payment_methods")
    suspend fun createPaymentMethod(@Header("Authorization") authToken: String, @Body paymentMethodCreationRequest: ApiBody<ApiPaymentMethodCreationRequest>): Response<ApiBody<ApiPaymentMethodResponse>>

    /**
     * Bodyless POST whose only input is the header; the reply is ApiStripeSetupIntentResponse.
     */
    @POST("/api/passenger/payment_methods/setup_intent")
    suspend fun createSetupIntent(@Header("Authorization") authToken: String): Response<ApiBody<ApiStripeSetupIntentResponse>>

    /**
     * The id is one of those returned by getPaymentMethods; success returns no body.
     */
    @DELETE("/api/passenger/payment_methods/{id}")
    suspend fun deletePaymentMethod(@Header("Authorization") authToken: String, @Path("id") paymentMethodId: String): Response<Void>

    @POST("/api/passenger/selvatec/paypal_client_token")
    suspend fun createPaypalClientToken(@Header("Authorization") authToken: String): Response<ApiBody<ApiPaypalClientTokenResponse>>

    /**
     * Answers with ApiSelvaTecUrlResponse rather than a payment method, as
     * createSelvaTecPaymentMethod below does.
     */
    @POST("/api/passenger/selvatec/customer")
    suspend fun createSelvaTecCustomer(@Header("Authorization") authToken: String, @Body selvaTecAccountRequest: ApiBody<ApiSelvaTecAccountRequest>): Response<ApiBody<ApiSelvaTecUrlResponse>>

    @POST("/api/passenger/selvatec/payment_method")
    suspend fun createSelvaTecPaymentMethod(@Header("Authorization") authToken: String, @Body createSelvaTecPaymentMethodRequest: ApiBody<ApiCreateSelvaTecPaymentMethodRequest>): Response<ApiBody<ApiSelvaTecUrlResponse>>

    // Ticketing.

    @POST("/api/passenger/ticketing/products/{id}/purchase")
    suspend fun purchaseTicketingProduct(@Header("Authorization") authToken: String, @Path("id") id: String, @Body ticketingPurchase: ApiBody<ApiPurchaseTicketingProductRequest>): Response<ApiBody<ApiTicketingVoucherResponse>>

    /**
     * Unlike getRides, filter and ride_id are both required, and since ride_id is non-null it is
     * always added to the query.
     */
    @GET("/api/passenger/ticketing/products")
    suspend fun getAllTicketingProducts(@Header("Authorization") authToken: String, @Query("filter") filter: String, @Query("ride_id") rideID: String, @Query("page") page: Int = 1, @Query("per_page") perPage: Int = 10): Response<ApiBody<List<ApiTicketingProductResponse>>>

    /**
     * page has no default here, unlike the other paged calls, so every caller must pass it;
     * per_page still defaults to 10.
     */
    @GET("/api/passenger/ticketing/vouchers")
    suspend fun getUserTicketingVouchers(@Header("Authorization") authToken: String, @Query("page") page: Int, @Query("per_page") perPage: Int = 10): Response<ApiBody<List<ApiTicketingVoucherResponse>>>

    // Schedule.

    @GET
    suspend fun getSchedule(@Header("Authorization") authToken: String, @Url url: String, @Query("time") time: Instant): Response<ApiBody<List<ApiScheduleResponse>>>

    // Fare Quote.

    @POST("/api/passenger/request_tokens")
    suspend fun requestToken(@Body request: ApiBody<ApiRequestTokenRequest>): Response<ApiBody<ApiRequestTokenResponse>>

    /**
     * The parameter named newServiceID fills the {id} segment of a rides path; the fare is
     * computed from the wrapped request.
     */
    @POST("/api/passenger/rides/{id}/fare_preview")
    suspend fun previewFare(@Path("id") newServiceID: String, @Header("Authorization") authToken: String, @Body newFareRequest: ApiBody<ApiCalculateNewFareRequest>): Response<ApiBody<ApiFareResponse>>

    /// Promo code.

    @GET("/api/passenger/redeemed_promo_codes")
    suspend fun getRedeemedPromoCodes(@Header("Authorization") authToken: String): Response<ApiBody<List<ApiRedeemedPromoCodeResponse>>>

    /**
     * Same path as getRedeemedPromoCodes; the POST redeems one code and returns that single
     * redeemed entry.
     */
    @POST("/api/passenger/redeemed_promo_codes")
    suspend fun redeemPromoCode(@Header("Authorization") authToken: String, @Body code: ApiBody<ApiRedeemPromoCodeRequest>): Response<ApiBody<ApiRedeemedPromoCodeResponse>>

    // Reservation.

    @POST("/api/passenger/rides/{id}/booking")
    suspend fun bookRide(@Header("Authorization") authToken: String, @Path("id") rideId: String, @Body bookingRequest: ApiBody<ApiBookingRequest>): Response<Void>

    // Personal Discounts.

    @GET("/api/passenger/personal_discounts")
    suspend fun getPersonalDiscounts(@Header("Authorization") authToken: String): Response<ApiBody<List<ApiPersonalDiscountResponse>>>

    /**
     * A separate path from getPersonalDiscounts, listing discount types rather than discounts.
     */
    @GET("/api/passenger/personal_discount_types")
    suspend fun getPersonalDiscountTypes(@Header("Authorization") authToken: String): Response<ApiBody<List<ApiPersonalDiscountTypeResponse>>>

    /**
     * Same path as getPersonalDiscounts with POST; returns the one discount created.
     */
    @POST("/api/passenger/personal_discounts")
    suspend fun purchasePersonalDiscount(@Header("Authorization") authToken: String, @Body personalDiscountPurchaseRequest: ApiBody<ApiPersonalDiscountPurchaseRequest>): Response<ApiBody<ApiPersonalDiscountResponse>>

    // Service Credits.

    @GET("/api/passenger/service_credits")
    suspend fun getPurchasedCreditPackages(@Header("Authorization") authToken: String): Response<ApiBody<List<ApiPurchasedCreditPackageResponse>>>

    /**
     * POST on the service_credits path returns the purchased package, the same type
     * getPurchasedCreditPackages lists.
     */
    @POST("/api/passenger/service_credits")
    suspend fun purchaseCreditPackage(@Header("Authorization") authToken: String, @Body purchasingCreditPackageRequest: ApiBody<ApiPurchasingCreditPackageRequest>): Response<ApiBody<ApiPurchasedCreditPackageResponse>>

    // Phone Verification.

    @POST("/api/passenger/phone_verification_requests")
    suspend fun requestPhoneVerification(@Body verificationRequest: ApiBody<ApiPhoneVerificationRequest>): Response<ApiBody<ApiPhoneVerificationResponse>>
}
