/*
 * Pairs an id with a title, both required non-null strings in JSON.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCancellationStatement(
    val id: String,
    val title: String,
)
