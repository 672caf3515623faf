/*
 * Moshi's generated adapter decodes a marketing record into its id, type, created and updated
 * instants, and the authenticated user it belongs to.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
public data class ApiMarketingResponse(
    public val id: String,
    @Json(name = "created_at")
    public val createdAt: Instant,
    @Json(name = "updated_at")
    public val updatedAt: Instant,
    public val type: String,
    public val user: ApiAuthenticatedUserResponse
)
