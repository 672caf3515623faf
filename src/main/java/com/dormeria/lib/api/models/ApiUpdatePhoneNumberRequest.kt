/*
 * Request body holding a phone number, sent as phone_number, and a code; both are required.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiUpdatePhoneNumberRequest(
  @Json(name = "phone_number")
  public val phoneNumber: String,
  public val code: String,
)
