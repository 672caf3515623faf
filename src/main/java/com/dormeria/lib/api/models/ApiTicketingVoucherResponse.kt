/*
 * Ticket voucher returned by the API: an id, a status, a creation time and a price, with optional
 * product and ticket details.
 */
package com.dormeria.lib.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiTicketingVoucherResponse(
    val id: String,
    val status: Status,
    @Json(name = "created_at") val createdAt: Instant,
    val price: ApiMoney,
    val product: Product?,
    val ticket: Ticket?,
) {
    @JsonClass(generateAdapter = true)
    data class Product(
        val id: String,
        val slug: String,
        val title: String,
        val subtitle: String?,
    )

    /**
     * Unlike the outer voucher, the ticket's id may be null, while validityInformation must always
     * be present.
     */
    @JsonClass(generateAdapter = true)
    data class Ticket(
        val id: String?,
        @Json(name = "webview_url") val webviewUrl: String?,
        @Json(name = "validity_information") val validityInformation: String,
        @Json(name = "valid_from") val validFrom: Instant?,
        @Json(name = "valid_until") val validUntil: Instant?,
    )

    @FallbackEnum(name = "UNSUPPORTED")
    enum class Status {
        @Json(name = "initiated")
        INITIATED,
        @Json(name = "redeemed")
        REDEEMED,
        @Json(name = "cancelled")
        CANCELLED,
        UNSUPPORTED,
    }
}
