/*
 * Reads and writes the Summary nested in a payment method response as one JSON object with the
 * keys kind, title, expiration and mandate_url. fromJson gathers values in locals as keys arrive
 * in any order and constructs Summary only after endObject, where the two required fields are
 * checked. One nullable string adapter serves both optional fields, and toJson emits all four keys
 * in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaymentMethodResponse_SummaryJsonAdapter(moshi: Moshi):
        JsonAdapter<ApiPaymentMethodResponse.Summary>() {
    /**
     * Each name's position here must match the branch numbers 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("kind", "title", "expiration", "mandate_url")

    private val kindAdapter: JsonAdapter<ApiPaymentMethodResponse.Summary.Kind> =
        moshi.adapter<ApiPaymentMethodResponse.Summary.Kind>(ApiPaymentMethodResponse.Summary.Kind::class.java,
            emptySet(), "kind")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "expiration")

    /**
     * 54 is the exact length: 21 for the prefix, 32 for the type name and one for the parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ApiPaymentMethodResponse.Summary").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPaymentMethodResponse.Summary {
        reader.beginObject()
        var kind: ApiPaymentMethodResponse.Summary.Kind? = null
        var title: String? = null
        var expiration: String? = null
        var mandateUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // kind and title reject an explicit null immediately, whereas expiration and
                // mandateUrl simply keep it.
                0 -> kind = kindAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("kind", "kind", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                2 -> expiration = nullableStringAdapter.fromJson(reader)
                3 -> mandateUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field absent from the object throws here, naming both the Kotlin property and
        // the JSON key; with duplicate keys the last value is used.
        return ApiPaymentMethodResponse.Summary(
            kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            expiration = expiration,
            mandateUrl = mandateUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPaymentMethodResponse.Summary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value_.kind)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        // Null optional fields are passed to the writer as null; with Moshi's default
        // serializeNulls off, the key is then left out.
        writer.name("expiration")
        nullableStringAdapter.toJson(writer, value_.expiration)
        writer.name("mandate_url")
        nullableStringAdapter.toJson(writer, value_.mandateUrl)
        writer.endObject()
    }
}
