/*
 * Maps the JSON summary object to ApiPaymentMethodRequest.Summary and back with Moshi's streaming
 * API. Reading collects four keys into local nullable variables, then after endObject requires
 * kind and title and leaves expiration and mandate_url optional. Writing always emits all four
 * names in a fixed order. A single nullable string adapter serves both optional strings.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaymentMethodRequest_SummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPaymentMethodRequest.Summary>() {
    /**
     * The index order here must match the when branches: kind 0, title 1, expiration 2,
     * mandate_url 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "title", "expiration",
        "mandate_url")

    private val kindAdapter: JsonAdapter<ApiPaymentMethodRequest.Summary.Kind> =
            moshi.adapter(ApiPaymentMethodRequest.Summary.Kind::class.java, emptySet(), "kind")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "expiration")

    /**
     * A capacity of 53 is the exact length of the built text: 21 for the prefix, 31 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("ApiPaymentMethodRequest.Summary").append(')') }

    override fun fromJson(reader: JsonReader): ApiPaymentMethodRequest.Summary? {
        var kind: ApiPaymentMethodRequest.Summary.Kind? = null
        var title: String? = null
        var expiration: String? = null
        var mandateUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    kind = kindAdapter.fromJson(reader)
                    // A JSON null for kind or title throws unexpectedNull at once, but an absent
                    // key throws missingProperty only after the whole object is read; for
                    // {"title":"Visa"} the failure names kind, which is checked first.
                    if (kind == null) {
                        throw Util.unexpectedNull("kind", "kind", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> expiration = nullableStringAdapter.fromJson(reader)
                3 -> mandateUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiPaymentMethodRequest.Summary(
            kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            expiration = expiration,
            mandateUrl = mandateUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPaymentMethodRequest.Summary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value_.kind)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        // A null expiration or mandateUrl still gets its name written; the writer's serializeNulls
        // setting decides whether the null pair is kept.
        writer.name("expiration")
        nullableStringAdapter.toJson(writer, value_.expiration)
        writer.name("mandate_url")
        nullableStringAdapter.toJson(writer, value_.mandateUrl)
        writer.endObject()
    }
}
