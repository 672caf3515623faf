package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * Only url may be absent or null. Every other field must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class ApiRedeemedPromoCodeResponse(
    /**
     * The ID of the promo code
     */
    val id: String,
    @Json(name = "created_at")
    val createdAt: Instant,
    /**
     * The title set on the promo code
     */
    val title: String,
    /**
     * The description set on the promo code
     */
    val description: String,
    /**
     * An optional link for the promo code
     */
    val url: String?
)
