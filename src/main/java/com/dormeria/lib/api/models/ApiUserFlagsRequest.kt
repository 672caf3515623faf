/*
 * Request body for user flags: a required version plus three nullable booleans mapped to
 * snake_case JSON keys.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiUserFlagsRequest(
  public val version: Int,
  @Json(name = "terms_accepted")
  public val termsAccepted: Boolean?,
  @Json(name = "minimum_age_confirmed")
  public val minimumAgeConfirmed: Boolean?,
  @Json(name = "analytics_tracking")
  public val analyticsTracking: Boolean?,
)
