/*
 * Reads and writes ApiPaymentMethodResponse.Summary as a JSON object with kind, title, expiration
 * and mandate_url. Parsing walks the keys in any order into nullable locals. After the closing
 * brace it demands kind and title and leaves the two optional strings null when they are absent.
 * Writing emits all four keys in that fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaymentMethodResponse_SummaryJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiPaymentMethodResponse.Summary>() {
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "title", "expiration",
            "mandate_url")

    private val kindAdapter: JsonAdapter<ApiPaymentMethodResponse.Summary.Kind> =
            moshi.adapter(ApiPaymentMethodResponse.Summary.Kind::class.java, emptySet(), "kind")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * A single nullable String adapter serves both expiration and mandate_url, since they share a
     * type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "expiration")

    override fun fromJson(reader: JsonReader): ApiPaymentMethodResponse.Summary {
        var kind: ApiPaymentMethodResponse.Summary.Kind? = null
        var title: String? = null
        var expiration: String? = null
        var mandateUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 to 3 for the keys in options order and -1 for any other key.
            when (reader.selectName(options)) {
                0 -> kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind",
                        reader)
                // title is typed non-null, yet the code still checks for a null result from
                // fromJson, so a JSON null becomes an error naming both the property and the key.
                1 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> expiration = stringAdapter.fromJson(reader)
                3 -> mandateUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiPaymentMethodResponse.Summary(
            kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            expiration = expiration,
            mandateUrl = mandateUrl
        )
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiPaymentMethodResponse.Summary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value_.kind)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("expiration")
        stringAdapter.toJson(writer, value_.expiration)
        writer.name("mandate_url")
        stringAdapter.toJson(writer, value_.mandateUrl)
        writer.endObject()
    }

    /**
     * Capacity 54 = 21 for the prefix, 32 for the qualified name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("ApiPaymentMethodResponse.Summary")
                    .append(')')
        }
}
