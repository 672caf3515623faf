/*
 * Maps ApiPaypalClientTokenResponse to and from a JSON object whose only recognised key is
 * client_token. Reading skips every other key and fails if client_token is absent or null. Writing
 * emits that single key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaypalClientTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPaypalClientTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("client_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientToken")

    override fun fromJson(reader: JsonReader): ApiPaypalClientTokenResponse {
        var clientToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 or -1 can come back, since options holds one name; a repeated
            // client_token keeps the last value.
            when (reader.selectName(options)) {
                0 -> clientToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientToken", "client_token",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiPaypalClientTokenResponse(
            clientToken = clientToken ?: throw Util.missingProperty("clientToken", "client_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPaypalClientTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_token")
        stringAdapter.toJson(writer, value_.clientToken)
        writer.endObject()
    }

    /**
     * Capacity 50 = 21 prefix characters, 28 for the class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("ApiPaypalClientTokenResponse").append(')')
        }
}
