/*
 * Holds an option name with an arbitrary JSON value; slug returns name.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiOption(
    val name: String,
    val value: Any
) {
    val slug: String get() = name
}
