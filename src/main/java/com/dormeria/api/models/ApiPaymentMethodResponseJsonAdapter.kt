/*
 * Converts between a JSON object and ApiPaymentMethodResponse, handing each field value to an
 * adapter taken from the supplied Moshi instance at construction. fromJson reads keys in any order
 * into local variables and builds the response only after the object closes, so the required field
 * can be checked only at the end. toJson writes the three keys in a fixed order through the same
 * delegate adapters.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaymentMethodResponseJsonAdapter(moshi: Moshi): JsonAdapter<ApiPaymentMethodResponse>() {
    /**
     * selectName returns positions in this list, so the 0, 1 and 2 branches in fromJson must keep
     * this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("payment_method_type", "id", "summary")

    private val apiPaymentMethodTypeAdapter: JsonAdapter<ApiPaymentMethodType> =
        moshi.adapter<ApiPaymentMethodType>(ApiPaymentMethodType::class.java, emptySet(),
            "paymentMethodType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val nullableSummaryAdapter: JsonAdapter<ApiPaymentMethodResponse.Summary?> =
        moshi.adapter<ApiPaymentMethodResponse.Summary?>(ApiPaymentMethodResponse.Summary::class.java,
            emptySet(), "summary")

    /**
     * Capacity 46 is the exact result length: 21 characters of prefix, 24 of type name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ApiPaymentMethodResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPaymentMethodResponse {
        reader.beginObject()
        var paymentMethodType: ApiPaymentMethodType? = null
        var id: String? = null
        var summary: ApiPaymentMethodResponse.Summary? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here fails at once, while id and summary accept null.
                    paymentMethodType = apiPaymentMethodTypeAdapter.fromJson(reader) ?: throw
                             Util.unexpectedNull("paymentMethodType", "payment_method_type", reader)
                }
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> summary = nullableSummaryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves paymentMethodType null and fails here instead; if a key
        // repeats, the last value read wins.
        return ApiPaymentMethodResponse(
            paymentMethodType = paymentMethodType ?: throw
            Util.missingProperty("paymentMethodType", "payment_method_type", reader),
            id = id,
            summary = summary
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPaymentMethodResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_method_type")
        apiPaymentMethodTypeAdapter.toJson(writer, value_.paymentMethodType)
        writer.name("id")
        // A null id or summary reaches the writer as null; with Moshi's default serializeNulls
        // off, that key is dropped from the output.
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("summary")
        nullableSummaryAdapter.toJson(writer, value_.summary)
        writer.endObject()
    }
}
