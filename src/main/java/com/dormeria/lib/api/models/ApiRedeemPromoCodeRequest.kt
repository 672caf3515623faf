package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Object with data about provided promo code.
 *
 * @property code Promo code that was provided
 * @property promoCodeType Type of promo code that was provided.
 */
@JsonClass(generateAdapter = true)
public data class ApiRedeemPromoCodeRequest(
  public val code: String,
  @Json(name = "promo_code_type")
  public val promoCodeType: ApiPromoCodeType
)
