/*
 * Models the phone verification reply: a required phone_number plus an optional captcha and an
 * optional client challenge. Each nested object has a required id, and the captcha's image URL and
 * prompt may be null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPhoneVerificationResponse(
  @Json(name = "phone_number")
  val phoneNumber: String,
  val captcha: Captcha?,
  @Json(name = "client_challenge")
  val clientChallenge: ClientChallenge?
) {
  @JsonClass(generateAdapter = true)
  data class Captcha(
    val id: String,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "question_prompt")
    val questionPrompt: String?
  )

  @JsonClass(generateAdapter = true)
  data class ClientChallenge(
    val id: String,
    val challenge: String
  )
}
