/*
 * Describes the signed-in user's profile as returned in JSON, mapping snake_case keys onto
 * camelCase properties through @Json and generating its Moshi adapter. id and version satisfy the
 * Versioned interface. Nullable properties accept null, while non-nullable properties without
 * defaults, such as registered or phone_number, have to be present in the JSON.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ride.payment.Versioned

@JsonClass(generateAdapter = true)
data class ApiAuthenticatedUserResponse(
        override val id: String,
        @Json(name = "first_name") val firstName: String?,
        @Json(name = "last_name") val lastName: String?,
        val registered: Boolean,
        override val version: Int,
        @Json(name = "phone_number") val phoneNumber: String,
        @Json(name = "analytics_tracking") val analyticsTracking: Boolean?,
        val email: ApiEmail?,
        @Json(name = "current_terms_accepted") val currentTermsAccepted: Boolean,
        @Json(name = "referring_user_set") val referringUserSet: Boolean,
        @Json(name = "referral_code") val referralCode: String?,
        @Json(name = "remaining_referrals") val remainingReferrals: Int?,
        @Json(name = "allow_marketing") val allowMarketing: Boolean?,
        @Json(name = "airship_named_user_id") val airshipNamedUserId: String?,
        @Json(name = "selvatec_customer_set") val selvatecCustomerSet: Boolean,
        @Json(name = "selvatec_support_details") val selvatecSupportDetails: SelvaTecSupportDetails?,
        @Json(name = "unique_customer_id") val uniqueCustomerId: String?
) : Versioned {

    /**
     * Support contact details are nested as their own object with a separately generated adapter,
     * and all three of its strings are non-nullable.
     */
    @JsonClass(generateAdapter = true)
    data class SelvaTecSupportDetails(
            val email: String,
            val subject: String,
            val body: String
    )
}
