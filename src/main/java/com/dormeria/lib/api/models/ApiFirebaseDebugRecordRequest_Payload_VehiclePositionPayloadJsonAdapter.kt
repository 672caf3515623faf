package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter as h_2
import com.squareup.moshi.JsonReader as m_2
import com.squareup.moshi.JsonWriter as s_2
import com.squareup.moshi.Moshi as v_2
import com.squareup.moshi.internal.Util as c_2

class ApiFirebaseDebugRecordRequest_Payload_VehiclePositionPayloadJsonAdapter(
    moshi: v_2,
) : h_2<ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload>() {
    /**
     * Branch indices in fromJson follow this order: debug_id 0, encrypted_gcm 1, iv_gcm 2, tag_gcm
     * 3. The Kotlin property names drop the _gcm suffix, so renaming a property must leave these
     * strings alone.
     */
    private val options: m_2.Options = m_2.Options.of("debug_id",
            "encrypted_gcm", "iv_gcm", "tag_gcm")

    private val stringAdapter: h_2<String> = moshi.adapter(String::class.java, emptySet(),
        "debugId")

    /**
     * 82 is 21 for the prefix, 60 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(82) {
            append("GeneratedJsonAdapter(").append("ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload").append(')') }

    override fun fromJson(reader: m_2): ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload {
        reader.beginObject()

        var debugId: String? = null
        var encrypted: String? = null
        var iv: String? = null
        var tag: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the four keys throws immediately, and a
                // repeated key keeps its last value.
                0 -> debugId = stringAdapter.fromJson(reader) ?: throw c_2.unexpectedNull("debugId", "debug_id",
                        reader)

                1 -> encrypted = stringAdapter.fromJson(reader) ?: throw c_2.unexpectedNull("encrypted", "encrypted_gcm",
                        reader)

                2 -> iv = stringAdapter.fromJson(reader) ?: throw c_2.unexpectedNull("iv", "iv_gcm", reader)

                3 -> tag = stringAdapter.fromJson(reader) ?: throw c_2.unexpectedNull("tag", "tag_gcm", reader)

                -1 -> {
                    // Unlisted names return -1 and end up here without setting any field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // All four values are required. Whichever one is still null after the loop throws,
        // reporting its property and JSON name.
        return ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload(
            debugId = debugId ?: throw c_2.missingProperty("debugId", "debug_id", reader),
            encrypted = encrypted ?: throw c_2.missingProperty("encrypted", "encrypted_gcm", reader),
            iv = iv ?: throw c_2.missingProperty("iv", "iv_gcm", reader),
            tag = tag ?: throw c_2.missingProperty("tag", "tag_gcm", reader)
        )
    }

    override fun toJson(writer: s_2, value_: ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in this fixed order, and all four are always present.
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
