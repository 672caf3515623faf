/*
 * Request body holding a list of extra dates, serialized by Moshi under additional_dates.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class ApiEldeZoRequest(
    @Json(name = "additional_dates")
    val additionalDates: List<LocalDate>,
)
