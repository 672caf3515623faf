/*
 * Models a booking by its verification code, mapped to the JSON key verification_code and mirrored
 * by code.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiBooking(

    @Json(name = "verification_code")
    val verificationCode: String,
) {
    val code: String get() = verificationCode
}
