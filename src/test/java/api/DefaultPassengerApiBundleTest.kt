/*
 * Checks the passenger API bundle against a local backend that starts fresh for each test. setUp
 * passes the real auth store, logout notifier and terms-not-accepted relay to
 * PassengerApiBundles.create, and points the bundle at the backend through a system property.
 * tearDown stops the backend and clears that property. Tests sign in by seeding a user and storing
 * its token, call the service inside runBlocking, and unwrap results with data() or httpFailure(),
 * which fail on any other outcome. The last group covers the failures the app branches on: 401
 * logout, 409 retry, 422 terms and no connection.
 */
package api

import android.content.Context
import app.ride.payment.ChargeStatus
import app.ride.payment.PurchaseStatus
import app.termsofservice.notaccepted.TosNotAcceptedModule
import app.termsofservice.notaccepted.TosNotAcceptedRelay
import app.userauth.AuthModule
import app.userauth.UnauthorizedErrorHandler
import app.userauth.UserAuth
import app.userauth.UserAuthStore
import backend.LocalBackend
import billing.Billing
import billing.StripeServer
import com.dormeria.api.service.BackendSetting
import com.dormeria.lib.api.models.ApiBookingRequest
import com.dormeria.lib.api.models.ApiCancellationRequest
import com.dormeria.lib.api.models.ApiLocation
import com.dormeria.lib.api.models.ApiPassengerSelectionRequest
import com.dormeria.lib.api.models.ApiPhoneVerificationRequest
import com.dormeria.lib.api.models.ApiPromoCodeType
import com.dormeria.lib.api.models.ApiPurchaseTicketingProductRequest
import com.dormeria.lib.api.models.ApiRedeemPromoCodeRequest
import com.dormeria.lib.api.models.ApiRequestTokenRequest
import com.dormeria.lib.api.models.ApiRideRequest
import com.dormeria.lib.api.models.ApiStationsRequest
import com.dormeria.lib.api.models.ApiUpdateUserNotificationSettingsRequest
import com.dormeria.lib.api.models.ApiUpdateUserRequest
import com.dormeria.lib.api.models.ApiUserFlagsRequest
import com.stripe.android.core.networking.ApiRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.LogoutNotifier

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultPassengerApiBundleTest {

    private lateinit var backend: LocalBackend
    private lateinit var userAuth: UserAuthStore
    private lateinit var tosNotAccepted: TosNotAcceptedRelay
    private lateinit var service: PassengerApiBundle

    @Before
    fun setUp() {
        backend = LocalBackend.start()
        // Set before PassengerApiBundles.create runs, and cleared in tearDown so no later test
        // inherits this backend's address.
        System.setProperty(BackendSetting.BASE_URL, backend.baseUrl)
        val context: Context = RuntimeEnvironment.getApplication()
        val authModule = AuthModule()
        val userAuthPreferences = context.getSharedPreferences("user_auth", Context.MODE_PRIVATE)
        val commonPreferences = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        // The auth store is assembled as AuthModule provides it: persistence on the user_auth
        // preferences, with a migration from the common preferences.
        userAuth = authModule.provideUserAuthStore(
            authModule.provideUserAuthPersistence(
                userAuthPreferences,
                authModule.provideUserAuthMigration(commonPreferences, userAuthPreferences),
            )
        )
        val tosModule = TosNotAcceptedModule()
        tosNotAccepted = tosModule.create()
        // unauthorizedAnswerLogsOut expects this listener chain to leave userAuth empty after a
        // 401.
        val logoutNotifier = LogoutNotifier(setOf(authModule.provideLogoutListener(authModule.provideAuthorizationLogoutListener(userAuth))))
        // Two error interceptors: the unauthorized handler that notifies logout, and the terms
        // interceptor that signals tosNotAccepted. The failure tests below check both.
        service = PassengerApiBundles.create(
            context = context,
            authHeaderProvider = authModule.provideUserAuthHeaderProvider(userAuth),
            errorInterceptors = setOf(UnauthorizedErrorHandler(logoutNotifier), tosModule.createInterceptor(tosModule.asSignaler(tosNotAccepted))),
            interceptors = setOf(authModule.provideAuthorizationInterceptor()),
        )
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(BackendSetting.BASE_URL)
    }

    /**
     * Seeds a backend user with this phone number and stores the returned token, with a fixed text
     * as the user id part.
     */
    private fun signIn(phoneNumber: String = "+4915112345678") {
        userAuth.set(UserAuth(backend.store.seedUser(phoneNumber = phoneNumber), "seeded"))
    }

    /**
     * Unwraps a Success, or fails the test with the whole result in the message.
     */
    private fun <T> ApiResult<T>.data(): T = (this as? ApiResult.Success ?: throw AssertionError("not a success: $this")).data

    private fun ApiResult<*>.httpFailure(): ApiResult.Failure.HttpFailure =
        this as? ApiResult.Failure.HttpFailure ?: throw AssertionError("not an HTTP failure: $this")

    /**
     * Only latitude and longitude are set, every other field is null and the last list is empty.
     */
    private fun location(lat: Double, lng: Double) =
        ApiLocation(lat, lng, null, null, null, null, null, null, null, null, null, null, null, null, null, null, emptyList())

    /**
     * A getter, so each use builds a new request: product berlin, one adult passenger, no options.
     */
    private val rideRequest
        get() = ApiRideRequest(
            productId = "berlin",
            passengers = listOf(ApiPassengerSelectionRequest("adult", emptyList(), null, null)),
            options = emptyList(),
            origin = location(52.5219, 13.4132),
            destination = location(52.5096, 13.3759),
        )

    private suspend fun createRide() = service.createRide(rideRequest).data()

    // Jobs

    @Test
    fun phoneVerificationGivesTheTokenOfTheUser() = runBlocking<Unit> {
        val phone = "+4915799990000"
        // No captcha is asked for this number. The backend then holds an SMS code for it, and
        // requestToken exchanges that code for a token.
        assertNull(service.verifyPhone(ApiPhoneVerificationRequest(phone, true)).data().captcha)
        val token = service.requestToken(ApiRequestTokenRequest(phone, backend.store.smsCodeFor(phone)!!)).data()
        // Storing the token makes the next call authenticated as the newly verified user.
        userAuth.set(UserAuth(token.token, token.userId))

        assertEquals(phone, service.getAuthenticatedUser().data().phoneNumber)
    }

    @Test
    fun userIsUpdated() = runBlocking<Unit> {
        signIn()
        val user = service.getAuthenticatedUser().data()
        // Each update passes the version from the previous answer, so the flags call uses
        // renamed.version, not user.version.
        val renamed = service.updateUser(ApiUpdateUserRequest(user.version, "Max", user.lastName, null, null, null)).data()
        val flagged = service.updateUserFlags(ApiUserFlagsRequest(renamed.version, null, null, true)).data()

        assertEquals("Max", flagged.firstName)
        assertEquals(true, flagged.analyticsTracking)
    }

    @Test
    fun bootstrapGivesProductsAndTheirStations() = runBlocking<Unit> {
        // Bootstrap is called before signIn, so it must work without a token.
        val productIds = service.getBootstrap().data().products.map { it.id }
        signIn()
        val stations = service.getStations(ApiStationsRequest(productId = "hamburg", query = "jungfern")).data()

        assertEquals(listOf("berlin", "hamburg"), productIds)
        assertEquals(listOf("Jungfernstieg"), stations.map { it.locationName })
    }

    @Test
    fun rideIsCreatedBookedListedReadAndCancelled() = runBlocking<Unit> {
        signIn()
        val ride = createRide()
        service.createBooking(ride.id, ApiBookingRequest(ride.version, null, null, null)).data()
        // Page 1 of active rides. After the booking it must hold just this ride.
        val active = service.getRides(ChargeStatus.ACTIVE, 1).data().map { it.id }
        val read = service.getRide(ride.id).data()
        // Cancels with the version from the fresh read.
        val cancelled = service.cancelRide(ride.id, ApiCancellationRequest(read.version, null, null)).data()

        assertEquals(listOf(ride.id), active)
        // The state is compared as lowercase text, whatever type it has.
        assertEquals("cancelled", cancelled.state.toString().lowercase())
        assertTrue(service.getRides(ChargeStatus.ACTIVE, 1).data().isEmpty())
    }

    /** A card confirmed on a setup intent at the Stripe stand-in, as the Stripe SDK confirms it for the app; returns its id. */
    private suspend fun confirmedCard(): String {
        // The client secret has the form intent id, then _secret_, then the rest. The part before
        // _secret_ is the intent id used in the confirm URL.
        val secret = service.createSetupIntent().data().clientSecret
        val url = "${ApiRequest.API_HOST}/v1/setup_intents/${secret.substringBefore("_secret_")}/confirm"
        val card = mapOf("number" to "4242424242424242", "exp_month" to 12, "exp_year" to 2034, "cvc" to "123")
        val params = mapOf("client_secret" to secret, "payment_method_data" to mapOf("type" to "card", "card" to card))
        // authorized is raised only around the request and lowered in finally, even when the
        // request throws.
        Billing.authorized = true
        try {
            val response = StripeServer.executeRequest(ApiRequest.Factory().createPost(url, ApiRequest.Options("pk_test_local", null, null), params))
            // The confirmed intent's payment_method field is the new card's id.
            return JSONObject(response.body!!).getString("payment_method")
        } finally {
            Billing.authorized = false
        }
    }

    @Test
    fun paymentMethodIsAddedListedAndDeleted() = runBlocking<Unit> {
        signIn()
        val added = service.getPaymentMethod(confirmedCard()).data()
        val listed = service.listPaymentMethods().data().map { it.id }
        // id is nullable in the model, and here it must be set.
        service.deletePaymentMethod(added.id!!).data()

        assertEquals(listOf(added.id), listed)
        assertTrue(service.listPaymentMethods().data().isEmpty())
    }

    @Test
    fun promoAndReferralCodesAreRedeemed() = runBlocking<Unit> {
        // The first user exists only for its referral code. Signing in again switches the auth
        // store to a second user, who then redeems.
        signIn("+4915100000001")
        val referralCode = service.getAuthenticatedUser().data().referralCode!!
        signIn("+4915100000002")
        service.redeemPromoCode(ApiRedeemPromoCodeRequest("WELCOME", ApiPromoCodeType.PROMO)).data()
        service.setDefaultPaymentMethod(referralCode).data()

        assertEquals(1, service.listRedeemedPromoCodes().data().size)
        assertTrue(service.getAuthenticatedUser().data().referringUserSet)
    }

    @Test
    fun ticketIsBoughtAndListed() = runBlocking<Unit> {
        signIn()
        // Uses an empty filter text and page 1, and picks the product by its slug.
        val product = service.listTicketingProducts(PurchaseStatus.PURCHASABLE, "", 1).data().first { it.slug == "single-ticket" }
        val cash = com.dormeria.lib.api.models.ApiPaymentMethodRequest(app.ride.payment.PaymentSource.CASH, null, null)
        Billing.authorized = true
        // authorized is raised only for the purchase and lowered in finally.
        val voucher = try {
            service.purchaseTicketingProduct(product.id!!, ApiPurchaseTicketingProductRequest("", emptyList(), emptyList(), cash, null)).data()
        } finally {
            Billing.authorized = false
        }

        // The bought voucher must be the only one on page 1.
        assertEquals(listOf(voucher.id), service.listTicketingVouchers(1).data().map { it.id })
    }

    @Test
    fun notificationSettingIsChanged() = runBlocking<Unit> {
        signIn()
        val setting = service.getUserNotificationSettings().data().first()
        // The channels are replaced with sms and email, so the answer lists two.
        val changed = service.updateUserNotificationSettings(ApiUpdateUserNotificationSettingsRequest(listOf("sms", "email")), setting.id).data()

        assertEquals(2, changed.channels.size)
        assertEquals(1, service.getProviderNotificationSettings().data().size)
    }

    // Failures the app branches on

    @Test
    fun unauthorizedAnswerLogsOut() = runBlocking<Unit> {
        // The backend does not know this token, so it answers 401. The failure is marked
        // intercepted, and the logout chain from setUp empties the auth store.
        userAuth.set(UserAuth("expired-token", "someone"))
        val failure = service.listPaymentMethods().httpFailure()

        assertEquals(401, failure.httpStatusCode)
        assertTrue(failure.intercepted)
        assertNull(userAuth.get())
    }

    @Test
    fun conflictIsRetriedWithTheFreshVersion() = runBlocking<Unit> {
        signIn()
        val ride = createRide()
        var attempts = 0
        // The first attempt uses the ride's version minus one and gets 409. The callback turns
        // that into ConflictException, the retry reads the current version through getRide, and
        // the second attempt succeeds, so attempts is 2. Any other failure is rethrown.
        val result = Retryable.suspendRetryOnConflict(
            { ride.version - 1 },
            { service.getRide(ride.id).data().version },
            { version ->
                attempts++
                service.cancelRide(ride.id, ApiCancellationRequest(version, null, null)).fold(
                    onSuccess = { it },
                    onApiError = { if (it.httpStatusCode == 409) throw Retryable.ConflictException else throw AssertionError(it) },
                    onConnectivityError = { throw it.error },
                    onGenericError = { throw it.error },
                )
            },
        )

        assertTrue(result.isSuccess)
        assertEquals(2, attempts)
    }

    @Test
    fun termsNotAcceptedIsIntercepted() = runBlocking<Unit> {
        signIn()
        // The observer subscribes before the request, so the single signal the interceptor sends
        // is recorded.
        val signals = tosNotAccepted.updates.test()
        // New terms leave the user's acceptance outdated, so creating a ride answers 422 with
        // CURRENT_TERMS_NOT_ACCEPTED.
        backend.store.publishNewTerms()
        val failure = service.createRide(rideRequest).httpFailure()

        assertEquals(422, failure.httpStatusCode)
        assertTrue(failure.hasErrorCode(ErrorCode.CURRENT_TERMS_NOT_ACCEPTED))
        assertTrue(failure.intercepted)
        signals.assertValueCount(1)
    }

    @Test
    fun unreachableBackendIsAConnectivityFailure() = runBlocking<Unit> {
        // With the backend stopped nothing answers, so the result is a ConnectivityFailure rather
        // than an HTTP failure.
        backend.stop()

        assertTrue(service.getBootstrap() is ApiResult.Failure.ConnectivityFailure)
    }
}
