/*
 * Reads and writes a vehicle position payload as a JSON object of four required strings: debug_id
 * plus the encrypted, iv and tag fields, whose keys carry a _gcm suffix. fromJson collects each
 * value into a local nullable as its key appears, in any order. After endObject it checks that all
 * four arrived and then constructs the payload. toJson emits the keys in a fixed order, and every
 * field goes through the one shared string adapter.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiFirebaseDebugRecordRequest_Payload_VehiclePositionPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload>() {
    /**
     * selectName yields 0 to 3 in this order, so reordering the names here means reordering the
     * when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("debug_id",
            "encrypted_gcm", "iv_gcm", "tag_gcm")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "debugId")

    /**
     * 82 is the exact output length: 21 prefix characters, 60 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(82) {
            append("GeneratedJsonAdapter(").append("ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload").append(')') }

    override fun fromJson(reader: JsonReader): ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload {
        reader.beginObject()

        var debugId: String? = null
        var encrypted: String? = null
        var iv: String? = null
        var tag: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> debugId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("debugId", "debug_id",
                        reader)

                1 -> encrypted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encrypted", "encrypted_gcm",
                        reader)

                2 -> iv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iv", "iv_gcm", reader)

                // A key that is present with a null value throws unexpectedNull here. A key that
                // is absent is caught later by missingProperty.
                3 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag_gcm", reader)

                -1 -> {
                    // Keys outside the options list are skipped along with their values, and the
                    // loop moves on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If several keys are missing, the error names the first absent one in this argument
        // order: debug_id, then encrypted_gcm, iv_gcm and tag_gcm.
        return ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload(
            debugId = debugId ?: throw Util.missingProperty("debugId", "debug_id", reader),
            encrypted = encrypted ?: throw Util.missingProperty("encrypted", "encrypted_gcm", reader),
            iv = iv ?: throw Util.missingProperty("iv", "iv_gcm", reader),
            tag = tag ?: throw Util.missingProperty("tag", "tag_gcm", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("debug_id")
        stringAdapter.toJson(writer, value_.debugId)
        writer.name("encrypted_gcm")
        stringAdapter.toJson(writer, value_.encrypted)
        writer.name("iv_gcm")
        stringAdapter.toJson(writer, value_.iv)
        writer.name("tag_gcm")
        stringAdapter.toJson(writer, value_.tag)
        writer.endObject()
    }
}
