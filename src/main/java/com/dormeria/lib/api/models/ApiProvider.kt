/*
 * Models a provider as Moshi reads it from JSON. The data class holds the payment method sets for
 * each purpose, optional Stripe and SelvaTec data, credit packages, feature flags and avatars, and
 * its nested classes mirror the nested JSON objects and the psp enum. The extension members and
 * the read-only alias properties are getters that derive views from the constructor values without
 * storing anything, so they always follow the current fields. ApiProviderExtensions hands the
 * combined payment set to Java callers.
 */
package com.dormeria.lib.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Returns all [ApiPaymentMethodType] that are supported by this provider for all purposes (ride payment, service credit payment, personal discount payment, tip payment).
 */
public fun ApiProvider.getAllPaymentMethodTypes(): Set<ApiPaymentMethodType> =
    ridePaymentMethodTypes + serviceCreditPaymentMethodTypes + personalDiscountPaymentMethodTypes + tipPaymentMethodTypes

/**
 * True when at least one of these four flags is set, so for example only receiptsEnabled being
 * true still gives true. The flags signUpRequiresEmail, personalDiscounts and callaRaEnabled play
 * no part here.
 */
public val ApiProvider.Features.permissionCenterEnabled: Boolean
    get() = analyticsTracking || marketingAutomation || newsletterEnabled || receiptsEnabled

/**
 * The provider extensions for Java-style callers: the payment sources are all the method types
 * the provider accepts for any purpose.
 */
object ApiProviderExtensions {
    /**
     * Makes paymentSources a static method in Java, so callers write
     * ApiProviderExtensions.paymentSources(provider) instead of going through INSTANCE.
     */
    @JvmStatic
    fun paymentSources(provider: ApiProvider): Set<ApiPaymentMethodType> = provider.getAllPaymentMethodTypes()
}

/**
 * When ApiProviderJsonAdapter reads this class, name, psp, features and the four purpose sets must
 * be present and non-null. The remaining fields may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ApiProvider(
    val name: String,
    @Json(name = "psp") val paymentServiceProvider: ApiProvider.PaymentServiceProvider,
    @Json(name = "ride_payment_method_types") val ridePaymentMethodTypes: Set<ApiPaymentMethodType>,
    @Json(name = "service_credit_payment_method_types") val serviceCreditPaymentMethodTypes: Set<ApiPaymentMethodType>,
    @Json(name = "personal_discount_payment_method_types") val personalDiscountPaymentMethodTypes: Set<ApiPaymentMethodType>,
    @Json(name = "tip_payment_method_types") val tipPaymentMethodTypes: Set<ApiPaymentMethodType>,
    @Json(name = "stripe_payment_method_types") val stripeTypes: Set<ApiStripeType>?,
    @Json(name = "selvatec_payment_method_types") val selvaTecTypes: Set<ApiSelvaTecType>?,
    @Json(name = "service_credit_options") val creditOptions: ApiProvider.CreditOptions?,
    @Json(name = "stripe_account_id") val stripeAccountId: String?,
    val features: ApiProvider.Features,
    val avatar: ApiAvatar?,
    @Json(name = "avatar_darkmode") val avatarDarkmode: ApiAvatar?,
    @Json(name = "other_url") val otherUrl: String?,
) {
    /**
     * Returns the SelvaTec set, which is the same value as selvaTecPaymentMethods, and gives null
     * when the provider sent none.
     */
    val paymentMethods: Set<ApiSelvaTecType>? get() = selvaTecTypes
    val ridePaymentMethods: Set<ApiPaymentMethodType> get() = ridePaymentMethodTypes
    val tipPaymentMethods: Set<ApiPaymentMethodType> get() = tipPaymentMethodTypes
    /**
     * callaRaPaymentMethods reads the service-credit set.
     */
    val callaRaPaymentMethods: Set<ApiPaymentMethodType> get() = serviceCreditPaymentMethodTypes
    val personalDiscountPaymentMethods: Set<ApiPaymentMethodType> get() = personalDiscountPaymentMethodTypes
    // The provider sends no list of its own for ticketing products; they are paid like rides.
    val ticketingProductPaymentMethods: Set<ApiPaymentMethodType> get() = ridePaymentMethodTypes
    val selvaTecPaymentMethods: Set<ApiSelvaTecType>? get() = selvaTecTypes
    val stripePaymentMethods: Set<ApiStripeType>? get() = stripeTypes

    /**
     * Wraps the offered credit packages. The object as a whole may be missing from the provider,
     * but when it is present its packages list is required.
     */
    @JsonClass(generateAdapter = true)
    data class CreditOptions(
        val packages: List<ApiOfferedCreditPackage>,
    ) {
        val creditPackages: List<ApiOfferedCreditPackage> get() = packages
    }

    /**
     * The Boolean flags are non-null and have no defaults, while referrals and
     * minimumAgeConfirmation are nullable nested objects.
     */
    @JsonClass(generateAdapter = true)
    data class Features(
        @Json(name = "analytics_tracking") val analyticsTracking: Boolean,
        @Json(name = "marketing_automation") val marketingAutomation: Boolean,
        @Json(name = "newsletter_enabled") val newsletterEnabled: Boolean,
        @Json(name = "receipts_enabled") val receiptsEnabled: Boolean,
        @Json(name = "sign_up_requires_email") val signUpRequiresEmail: Boolean,
        val referrals: Referrals?,
        @Json(name = "minimum_age_confirmation") val minimumAgeConfirmation: MinimumAgeConfirmation?,
        @Json(name = "personal_discounts") val personalDiscounts: Boolean,
        @Json(name = "calla_ra_enabled") val callaRaEnabled: Boolean,
    ) {
        val tracking: Boolean get() = analyticsTracking
        // The provider sends no global payment switch: payments are on, and each type's own check decides.
        val isEnabled: Boolean get() = true

        @JsonClass(generateAdapter = true)
        data class MinimumAgeConfirmation(
            @Json(name = "minimum_age") val minimumAge: Int,
        )

        @JsonClass(generateAdapter = true)
        data class Referrals(
            val description: String,
        )
    }

    /**
     * The annotation names NONE as the fallback for psp strings that match none of the Json names
     * below.
     */
    @FallbackEnum(name = "NONE")
    enum class PaymentServiceProvider {
        @Json(name = "stripe")
        STRIPE,
        @Json(name = "selvatec")
        SELVATEC,
        @Json(name = "none")
        NONE,
    }
}
