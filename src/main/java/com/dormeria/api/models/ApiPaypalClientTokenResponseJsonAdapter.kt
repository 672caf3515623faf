/*
 * Maps a JSON object holding a single client_token string to ApiPaypalClientTokenResponse and
 * back. fromJson ignores every other key and fails unless client_token is present and non-null;
 * toJson writes only that one key.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaypalClientTokenResponseJsonAdapter(moshi: Moshi):
        JsonAdapter<ApiPaypalClientTokenResponse>() {
    /**
     * selectName yields 0 for client_token and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "clientToken")

    /**
     * Capacity 50 is the exact length: 21 for the prefix, 28 for the type name and one for the
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ApiPaypalClientTokenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPaypalClientTokenResponse {
        reader.beginObject()
        var clientToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value throws unexpectedNull here, while an absent key
                // is caught later by missingProperty, so the two cases report different errors.
                0 -> clientToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("clientToken", "client_token", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiPaypalClientTokenResponse(
            clientToken = clientToken ?: throw Util.missingProperty("clientToken",
                "client_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPaypalClientTokenResponse?) {
        // Null is rejected rather than written as JSON null; callers that need null output wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_token")
        stringAdapter.toJson(writer, value_.clientToken)
        writer.endObject()
    }
}
