/*
 * Converts ApiRequestTokenResponse to and from a JSON object of four required strings: id, type,
 * token and user_id. A single string adapter handles all four. fromJson gathers them into nullable
 * locals in any order, skips keys outside the options list and then builds the object. toJson
 * writes them back in declaration order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRequestTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiRequestTokenResponse>() {

    /**
     * selectName returns a position in this list, 0 to 3, or -1 for any other key, which is then
     * skipped along with its value.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "token", "user_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String {
        // 45 is 21 for the prefix, 23 for the class name and 1 for the closing parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("ApiRequestTokenResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ApiRequestTokenResponse {
        var id_: String? = null
        var type_: String? = null
        var token_: String? = null
        var userId_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null value throws here, before later keys are read, while the
                // missing-key checks below run only after endObject.
                0 -> id_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> token_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                3 -> userId_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "user_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiRequestTokenResponse(
            id = id_ ?: throw Util.missingProperty("id", "id", reader),
            type = type_ ?: throw Util.missingProperty("type", "type", reader),
            token = token_ ?: throw Util.missingProperty("token", "token", reader),
            userId = userId_ ?: throw Util.missingProperty("userId", "user_id", reader)
        )
    }

    /**
     * Passing null throws NullPointerException, so callers who want null written must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, response: ApiRequestTokenResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("type")
        stringAdapter.toJson(writer, response.type)
        writer.name("token")
        stringAdapter.toJson(writer, response.token)
        writer.name("user_id")
        stringAdapter.toJson(writer, response.userId)
        writer.endObject()
    }
}
