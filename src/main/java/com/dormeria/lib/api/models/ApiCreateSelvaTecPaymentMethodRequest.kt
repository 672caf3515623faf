package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A PaymentMethod request containing a [ApiSelvaTecType].
 */
@JsonClass(generateAdapter = true)
public data class ApiCreateSelvaTecPaymentMethodRequest(
  @Json(name = "payment_method_type")
  val type: ApiSelvaTecType
)
