/*
 * Email record with a required address and three optional flags, serialized under the key
 * "email_address".
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiEmail(
    @Json(name = "email_address") val emailAddress: String,
    val newsletter: Boolean?,
    val receipt: Boolean?,
    val confirmed: Boolean?
)
