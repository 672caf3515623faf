/*
 * Reads and writes ApiCaptchaRequest as a JSON object with a single solution key. fromJson fails
 * on a null or missing solution and skips any other key. toJson rejects a null request and
 * otherwise writes just that one key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiCaptchaRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCaptchaRequest>() {
    /**
     * Index 0 of this list is the only key the reader recognises; every other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("solution")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "solution"
    )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApiCaptchaRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiCaptchaRequest {
        var solution: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here, which is a different error
                // from the key being absent.
                0 ->
                    solution = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "solution", "solution", reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no solution key appeared, for example in an empty object {}, solution is still null
        // and missingProperty throws.
        return ApiCaptchaRequest(
            solution = solution ?: throw Util.missingProperty("solution", "solution", reader)
        )
    }

    /**
     * Unlike fromJson, there is no null fallback for a missing request, so null input always
     * throws.
     */
    override fun toJson(writer: JsonWriter, request: ApiCaptchaRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("solution")
        stringAdapter.toJson(writer, request.solution)
        writer.endObject()
    }
}
