/*
 * Maps promo code type strings to constants, and any unrecognized string becomes UNSUPPORTED.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.serjltt.moshi.adapters.FallbackEnum as EnumFallback

@EnumFallback(name = "UNSUPPORTED")
enum class ApiPromoCodeType {
  /**
   * The JSON name differs from the constant name, so "promotion" reads as PROMO.
   */
  @Json(name = "promotion")
  PROMO,

  @Json(name = "credit")
  CREDIT,

  UNSUPPORTED
}
