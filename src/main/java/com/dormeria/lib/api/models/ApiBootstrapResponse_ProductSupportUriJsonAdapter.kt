/*
 * Converts a JSON object holding product_id and support_website_uri to
 * ApiBootstrapResponse.ProductSupportUri and back. Both fields are strings handled by one shared
 * delegate. Both are required, and unknown keys are skipped while reading.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiBootstrapResponse_ProductSupportUriJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiBootstrapResponse.ProductSupportUri>() {

    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "support_website_uri")

    /**
     * The name passed here belongs to productId, yet supportWebsiteUri values also go through this
     * same delegate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "productId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ApiBootstrapResponse.ProductSupportUri" + ')'
    }

    override fun fromJson(reader: JsonReader): ApiBootstrapResponse.ProductSupportUri {
        reader.beginObject()
        var productId: String? = null
        var supportWebsiteUri: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    {
                        // A JSON null for either key throws at once, while a key that never
                        // appears is caught only after endObject; for example, {"product_id":"x"}
                        // fails on support_website_uri as a missing property.
                        val value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                                "product_id", reader)

                        productId = value
                    }

                1 ->
                    {
                        val value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportWebsiteUri",
                                "support_website_uri", reader)

                        supportWebsiteUri = value
                    }

                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        return ApiBootstrapResponse.ProductSupportUri(productId ?: throw Util.missingProperty("productId",
                "product_id", reader), supportWebsiteUri ?: throw Util.missingProperty("supportWebsiteUri",
                "support_website_uri", reader))
    }

    /**
     * Both keys are always written, product_id first; a null value is refused, so nullable use
     * needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, uri: ApiBootstrapResponse.ProductSupportUri?) {
        if (uri == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, uri.productId)
        writer.name("support_website_uri")
        stringAdapter.toJson(writer, uri.supportWebsiteUri)
        writer.endObject()
    }
}
