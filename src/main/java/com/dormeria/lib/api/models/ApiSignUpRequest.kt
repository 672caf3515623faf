/*
 * Holds the sign-up payload for Moshi. @Json maps four properties to snake_case keys, email and
 * version keep their own names, and only minimumAgeConfirmed may be null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiSignUpRequest(
  @Json(name = "first_name") public val firstName: String,
  @Json(name = "last_name") public val lastName: String,
  @Json(name = "terms_accepted") public val termsAccepted: Boolean,
  @Json(name = "minimum_age_confirmed") public val minimumAgeConfirmed: Boolean?,
  public val email: ApiEmail,
  public val version: Int,
)
