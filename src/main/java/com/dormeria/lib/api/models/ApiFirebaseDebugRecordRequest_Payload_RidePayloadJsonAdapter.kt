/*
 * Converts a ride payload to and from a JSON object with three required string fields under
 * snake_case keys. fromJson takes the keys in any order and holds each value in a local nullable
 * until the object closes. Only then does it build the payload. toJson writes the same three keys
 * in a fixed order. One shared string adapter handles every field.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiFirebaseDebugRecordRequest_Payload_RidePayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiFirebaseDebugRecordRequest.Payload.RidePayload>() {
    /**
     * selectName returns a key's position in this list, so this order must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("updated_at", "randomized_value",
                    "debug_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "updatedAt")

    /**
     * Capacity 71 is the exact output length: 21 characters of prefix, 49 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(71) {
            append("GeneratedJsonAdapter(").append("ApiFirebaseDebugRecordRequest.Payload.RidePayload").append(')') }

    override fun fromJson(reader: JsonReader): ApiFirebaseDebugRecordRequest.Payload.RidePayload {
        reader.beginObject()

        var updatedAt: String? = null
        var randomizedValue: String? = null
        var debugId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here right away. A repeated key simply overwrites
                // the earlier value.
                0 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                1 -> randomizedValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("randomizedValue",
                        "randomized_value", reader)

                2 -> debugId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("debugId", "debug_id",
                        reader)

                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // input don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Absent keys are only detected here, after the whole object has been read. The first
        // missing one in argument order is the one reported.
        return ApiFirebaseDebugRecordRequest.Payload.RidePayload(
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
            randomizedValue = randomizedValue ?: throw Util.missingProperty("randomizedValue", "randomized_value", reader),
            debugId = debugId ?: throw Util.missingProperty("debugId", "debug_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiFirebaseDebugRecordRequest.Payload.RidePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("randomized_value")
        stringAdapter.toJson(writer, value_.randomizedValue)
        writer.name("debug_id")
        stringAdapter.toJson(writer, value_.debugId)
        writer.endObject()
    }
}
