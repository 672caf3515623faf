package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass as i_2

/**
 * Value is a non-null Any, so the adapter rejects a JSON null or a missing value.
 */
@i_2(generateAdapter = true)
data class ApiOption(
    val name: String,
    val value: Any
) {
    val slug: String get() = name
}
