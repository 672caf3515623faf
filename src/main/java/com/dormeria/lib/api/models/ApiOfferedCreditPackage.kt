package com.dormeria.lib.api.models

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as i_2

/**
 * Both fields are required; a missing or null one fails parsing.
 */
@i_2(generateAdapter = true)
data class ApiOfferedCreditPackage(
    @g_2(name = "cost")
    val cost: ApiMoney,
    @g_2(name = "value")
    val value: ApiMoney,
)
