/*
 * Declares the tip request body; paypalSecureElement is the only field allowed to be null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiCreateTipRequest(
  val amount: Int,
  @Json(name = "payment_method")
  val paymentMethod: ApiPaymentMethodRequest,
  @Json(name = "paypal_secure_element")
  val paypalSecureElement: String?
)
