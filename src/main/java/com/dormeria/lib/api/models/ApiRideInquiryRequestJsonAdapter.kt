/*
 * Converts ApiRideInquiryRequest to and from a JSON object with the keys product_id, origin and
 * destination. Moshi's String adapter handles the product id, and one shared Location adapter
 * handles both locations. fromJson collects each field into a local as keys arrive in any order,
 * then builds the request after the object closes. A JSON null therefore fails at once, while an
 * absent key fails only at construction. toJson writes the three keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ApiRideInquiryRequest].
 */
class ApiRideInquiryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRideInquiryRequest>() {

    /**
     * selectName returns a position in this list, so this order must match the when branches 0, 1
     * and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "origin",
        "destination",
    )

    /**
     * The last argument is only the property name Moshi reports if it cannot find an adapter for
     * the type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "productId",
    )

    /**
     * One adapter serves both origin and destination because both have the same type.
     */
    private val locationAdapter: JsonAdapter<ApiRideInquiryRequest.Location> = moshi.adapter<ApiRideInquiryRequest.Location>(
        ApiRideInquiryRequest.Location::class.java,
        emptySet(),
        "origin",
    )

    @Suppress("BracesOnWhenStatements")
    override fun fromJson(reader: JsonReader): ApiRideInquiryRequest {
        var productIdProp: String? = null
        var originProp: ApiRideInquiryRequest.Location? = null
        var destinationProp: ApiRideInquiryRequest.Location? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a JSON null throws a
                // JsonDataException naming both the Kotlin and the JSON name.
                0 -> productIdProp = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "productId",
                        "product_id",
                        reader,
                    )
                1 -> originProp = locationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "origin",
                        "origin",
                        reader,
                    )
                2 -> destinationProp = locationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "destination",
                        "destination",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws here, only after the whole
        // object has been consumed.
        return ApiRideInquiryRequest(
            productId = productIdProp ?: throw Util.missingProperty(
                "productId",
                "product_id",
                reader,
            ),
            origin = originProp ?: throw Util.missingProperty(
                "origin",
                "origin",
                reader,
            ),
            destination = destinationProp ?: throw Util.missingProperty(
                "destination",
                "destination",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiRideInquiryRequest?) {
        if (value == null) {
            // Only non-null values are accepted; a caller that needs JSON null must wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("origin")
        locationAdapter.toJson(writer, value.origin)
        writer.name("destination")
        locationAdapter.toJson(writer, value.destination)
        writer.endObject()
    }

    /**
     * The capacity of 43 is the exact length: 21 characters of prefix, 21 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ApiRideInquiryRequest").append(')')
    }
}
