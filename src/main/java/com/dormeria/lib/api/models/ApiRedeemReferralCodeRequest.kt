/*
 * Request body carrying one referral code, serialized under the key referral_code.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiRedeemReferralCodeRequest(
  @Json(name = "referral_code")
  public val code: String
)
