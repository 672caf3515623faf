/*
 * Carries one required ApiMoney value, read and written under the JSON key balance.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiPurchasedCreditPackageResponse(@Json(name = "balance") public val balance: ApiMoney)
