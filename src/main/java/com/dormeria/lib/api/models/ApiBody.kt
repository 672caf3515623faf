/*
 * Wraps a payload of any type with optional paging metadata, where JSON "last_page" becomes
 * lastPage.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiBody<T>(
    val data: T,
    val meta: Meta? = null
){
    @JsonClass(generateAdapter = true)
    data class Meta(
        val page: Int,
        @Json(name = "last_page") val lastPage: Boolean
    )
}
