/*
 * Decodes a discount type that can be bought. It has a required price and optional validity
 * settings: a mode, a default duration and fixed start and end dates.
 */
package com.dormeria.lib.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class ApiPersonalDiscountTypeResponse(
    val id: String,
    val title: String,
    val description: String,
    val price: ApiMoney,
    @Json(name = "time_validity_mode") val timeValidityMode: TimeValidityMode?,
    @Json(name = "default_duration") val defaultDuration: Int?,
    @Json(name = "fixed_start_date") val fixedStartDate: LocalDate?,
    @Json(name = "fixed_end_date") val fixedEndDate: LocalDate?,
) {
    /**
     * duration is the only known mode. Other values decode as UNSUPPORTED, and an absent mode
     * stays null.
     */
    @FallbackEnum(name = "UNSUPPORTED")
    enum class TimeValidityMode {
        @Json(name = "duration")
        DURATION,
        UNSUPPORTED,
    }
}
