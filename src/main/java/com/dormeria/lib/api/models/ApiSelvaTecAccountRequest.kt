/*
 * Account creation payload holding an email address, a person and a residence address. Several
 * Kotlin names differ from their JSON keys: zipCode is sent as post_code, recipient as to1 and
 * firstName as forename.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSelvaTecAccountRequest(
    @Json(name = "email") val emailAddress: String,
    val person: ApiSelvaTecAccountRequest.Person,
    @Json(name = "address_residence") val address: ApiSelvaTecAccountRequest.Address,
    @Json(name = "payment_method_type") val paymentMethodType: ApiSelvaTecType?,
) {
    /**
     * Every address part is required, so none of them can be left out when the request is built.
     */
    @JsonClass(generateAdapter = true)
    data class Address(
        @Json(name = "to1") val recipient: String,
        @Json(name = "street") val streetWithHouseNo: String,
        @Json(name = "post_code") val zipCode: String,
        val place: String,
        val country: String,
    )

    /**
     * dateOfBirth is a plain String that is sent unchanged, so its format is up to the caller.
     */
    @JsonClass(generateAdapter = true)
    data class Person(
        val gender: Gender,
        @Json(name = "forename") val firstName: String,
        @Json(name = "surname") val lastName: String,
        @Json(name = "birth") val dateOfBirth: String,
    ) {
        /**
         * No fallback is declared here, so decoding any gender string other than male, female or
         * divers fails with Moshi's standard enum adapter.
         */
        enum class Gender {
            @Json(name = "male")
            MALE,
            @Json(name = "female")
            FEMALE,
            @Json(name = "divers")
            DIVERS,
        }
    }
}
