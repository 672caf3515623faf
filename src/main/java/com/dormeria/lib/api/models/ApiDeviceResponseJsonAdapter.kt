/*
 * Reads and writes ApiDeviceResponse as a JSON object with the required string keys id and token.
 * A single String adapter handles both fields. fromJson accepts the keys in either order and
 * ignores extra ones. The object is built only after both keys have been seen, and toJson writes
 * id first, then token.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter generated for ApiDeviceResponse class
 */
internal class ApiDeviceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiDeviceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "token")
    /**
     * The "id" label is used only when this adapter is requested, yet the adapter also serves
     * token.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * 39 = 21 + 17 ("ApiDeviceResponse") + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApiDeviceResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiDeviceResponse {
        var id: String? = null
        var token: String? = null
        reader.beginObject()
        // Index 0 is id and index 1 is token, matching the order of the names in options.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _temp = stringAdapter.fromJson(reader)
                    id = _temp ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    val _temp = stringAdapter.fromJson(reader)
                    // A null token fails here, naming both its property name and its JSON key.
                    token = _temp ?: throw Util.unexpectedNull("token", "token", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"token":"t","id":"a"} gives id "a" and token "t", while {"id":"a"} throws for token.
        val _result = ApiDeviceResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: ApiDeviceResponse?) {
        if (value_ == null) {
            // There is no null output path, so wrap the adapter with nullSafe to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
