/*
 * Response body whose only field is the tip amount as ApiMoney.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTipResponse(
        @Json(name = "amount") val amount: ApiMoney
)
