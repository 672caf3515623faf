/*
 * Ticket product offered for purchase: required texts, a purchasable flag with an optional time
 * window, a price type and an optional price, and the options to fill in at purchase and at
 * redemption. Each Option describes one input by slug, data type and optional format, together
 * with a list of EnumItem entries.
 */
package com.dormeria.lib.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiTicketingProductResponse(
    val id: String?,
    val slug: String,
    val name: String,
    val description: String,
    val purchasable: Boolean,
    @Json(name = "purchasable_from") val purchasableFrom: Instant?,
    @Json(name = "purchasable_until") val purchasableUntil: Instant?,
    @Json(name = "price_type") val priceType: PriceType,
    val price: ApiMoney?,
    @Json(name = "purchase_options") val purchaseOptions: List<Option>,
    @Json(name = "redemption_options") val redemptionOptions: List<Option>,
) {
    @JsonClass(generateAdapter = true)
    data class Option(
        val slug: String,
        val name: String,
        val description: String?,
        val required: Boolean,
        @Json(name = "data_type") val dataType: DataType,
        @Json(name = "data_format") val dataFormat: DataFormat?,
        @Json(name = "is_enum") val isEnum: Boolean,
        val items: List<EnumItem>,
    )

    @JsonClass(generateAdapter = true)
    data class EnumItem(
        val slug: String,
        val name: String,
        val description: String?,
        val value: String,
    )

    @FallbackEnum(name = "UNSUPPORTED")
    enum class DataType {
        @Json(name = "boolean")
        BOOLEAN,
        @Json(name = "integer")
        INTEGER,
        @Json(name = "number")
        NUMBER,
        @Json(name = "string")
        STRING,
        UNSUPPORTED,
    }

    /**
     * A null dataFormat is distinct from UNSUPPORTED: null means no format was given, while
     * UNSUPPORTED means a format string outside this list.
     */
    @FallbackEnum(name = "UNSUPPORTED")
    enum class DataFormat {
        @Json(name = "date")
        DATE,
        @Json(name = "datetime")
        DATETIME,
        UNSUPPORTED,
    }

    @FallbackEnum(name = "UNSUPPORTED")
    enum class PriceType {
        @Json(name = "exact")
        EXACT,
        @Json(name = "min")
        MIN,
        UNSUPPORTED,
    }
}
