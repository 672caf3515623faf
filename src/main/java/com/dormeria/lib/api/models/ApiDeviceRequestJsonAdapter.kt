/*
 * Converts ApiDeviceRequest to and from a one-key JSON object {"token": ...} through a String
 * adapter taken from Moshi. fromJson skips unrelated keys and requires a non-null token. toJson
 * writes that single key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter generated for ApiDeviceRequest class
 */
internal class ApiDeviceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiDeviceRequest>() {
    /**
     * selectName returns 0 for "token" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token"
    )

    /**
     * 38 is 21 for the prefix, plus 16 for "ApiDeviceRequest", plus 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ApiDeviceRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiDeviceRequest {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _temp = stringAdapter.fromJson(reader)
                    // A "token": null entry throws here.
                    token = _temp ?: throw Util.unexpectedNull("token", "token", reader)
                }
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned for the next
                    // hasNext call.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a token key, such as {}, throws here.
        val _result = ApiDeviceRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: ApiDeviceRequest?) {
        // Non-null only, so callers that need null support must use nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
