/*
 * Reads and writes ApiClientChallengeRequest as a JSON object with solution and nonce keys. Both
 * keys go through the same String adapter, and either one may appear first. Each is required and
 * may not be null, and unknown keys are skipped. Writing always puts solution before nonce.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiClientChallengeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiClientChallengeRequest>() {
    /**
     * Option positions drive the branches in fromJson: solution is 0 and nonce is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("solution", "nonce")

    /**
     * A single String adapter decodes both fields; solution is only the label passed with the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "solution"
    )

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ApiClientChallengeRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiClientChallengeRequest {
        var solution: String? = null
        var nonce: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    solution = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "solution", "solution", reader
                        )
                // A nonce given as JSON null fails at once, before the rest of the object is read.
                1 ->
                    nonce = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nonce", "nonce", reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after the object closes. With only {"solution":"x"}, nonce stays null
        // and missingProperty names nonce.
        return ApiClientChallengeRequest(
            solution = solution ?: throw Util.missingProperty("solution", "solution", reader),
            nonce = nonce ?: throw Util.missingProperty("nonce", "nonce", reader)
        )
    }

    /**
     * Output key names match the option list exactly, so a value written here reads back unchanged
     * through fromJson.
     */
    override fun toJson(writer: JsonWriter, request: ApiClientChallengeRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("solution")
        stringAdapter.toJson(writer, request.solution)
        writer.name("nonce")
        stringAdapter.toJson(writer, request.nonce)
        writer.endObject()
    }
}
