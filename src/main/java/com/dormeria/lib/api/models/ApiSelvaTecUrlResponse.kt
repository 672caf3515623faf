/*
 * Holds a URL decoded by Moshi, which may be null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiSelvaTecUrlResponse(public val url: String?)
