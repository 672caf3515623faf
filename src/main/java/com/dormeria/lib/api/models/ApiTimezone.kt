/*
 * Moshi model holding one required timezone identifier string.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTimezone(
    val identifier: String,
)
