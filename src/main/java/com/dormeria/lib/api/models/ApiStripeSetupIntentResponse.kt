/*
 * Response model carrying the required client_secret string of a setup intent.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiStripeSetupIntentResponse(
  @Json(name = "client_secret")
  val clientSecret: String,
)
