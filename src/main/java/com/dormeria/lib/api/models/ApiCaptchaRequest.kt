/*
 * Request body carrying one required captcha solution string.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCaptchaRequest(
    val solution: String,
)
