/*
 * Reads and writes ApiRequestTokenRequest as a JSON object with phone_number and code keys, both
 * required non-null strings handled by one shared string adapter. fromJson collects values in any
 * key order and skips unknown keys. A JSON null fails on the spot, and an absent key fails after
 * the object is closed. toJson needs a non-null request and always writes phone_number before
 * code.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRequestTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiRequestTokenRequest>() {

    /**
     * Index 0 feeds phoneNumber_ and index 1 feeds code_, so reordering these names means
     * reordering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("phone_number", "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phoneNumber")

    override fun toString(): String {
        // 44 is 21 for the prefix, 22 for the class name and 1 for the closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("ApiRequestTokenRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ApiRequestTokenRequest {
        var phoneNumber_: String? = null
        var code_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> phoneNumber_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
                1 -> code_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiRequestTokenRequest(
            phoneNumber = phoneNumber_ ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
            code = code_ ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, request: ApiRequestTokenRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone_number")
        stringAdapter.toJson(writer, request.phoneNumber)
        writer.name("code")
        stringAdapter.toJson(writer, request.code)
        writer.endObject()
    }
}
