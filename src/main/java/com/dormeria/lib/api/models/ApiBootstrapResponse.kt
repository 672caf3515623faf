/*
 * A Moshi model of the bootstrap payload: the provider, products, client info, rides with failed
 * payments, and per-product support URIs.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiBootstrapResponse(
    val provider: ApiProvider,
    val products: List<ApiProduct>,
    val client: ApiClientInfoResponse,
    @Json(name = "rides_with_failed_payments") val ridesWithFailedPayments: List<ApiRideResponse>,
    @Json(name = "product_support_uris") val productSupportUris: List<ApiBootstrapResponse.ProductSupportUri>,
) {
    /**
     * These computed aliases add no state: paymentSettings and paymentConfiguration both return
     * provider, and legalInfo and clientInfo both return client.
     */
    val paymentSettings: ApiProvider get() = provider
    val paymentConfiguration: ApiProvider get() = provider
    val legalInfo: ApiClientInfoResponse get() = client
    val clientInfo: ApiClientInfoResponse get() = client

    @JsonClass(generateAdapter = true)
    data class ProductSupportUri(
        @Json(name = "product_id") val productId: String,
        @Json(name = "support_website_uri") val supportWebsiteUri: String,
    )
}
