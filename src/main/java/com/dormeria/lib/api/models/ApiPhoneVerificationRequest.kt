/*
 * Models the JSON object with the keys phone_number and us_data_transfer_accepted; the flag may be
 * null or absent.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPhoneVerificationRequest(
  @Json(name = "phone_number")
  val phoneNumber: String,
  @Json(name = "us_data_transfer_accepted")
  val usDataTransferAccepted: Boolean?
)
