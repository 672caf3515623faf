package com.dormeria.api.models

import com.squareup.moshi.h_2
import com.squareup.moshi.m_2
import com.squareup.moshi.s_2
import com.squareup.moshi.v_2
import ey.v0_2
import lp.c_2

class ApiFirebaseDebugRecordRequest_Payload_VehiclePositionPayloadJsonAdapter(
    moshi: v_2,
) : h_2<ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload>() {
    /**
     * Branch indices in fromJson follow this order: debug_id 0, encrypted_gcm 1, iv_gcm 2, tag_gcm
     * 3. The Kotlin property names drop the _gcm suffix, so renaming a property must leave these
     * strings alone.
     */
    private val options: m_2.b_2 = m_2.b_2.a("debug_id",
            "encrypted_gcm", "iv_gcm", "tag_gcm")

    private val stringAdapter: h_2<String> = moshi.f(String::class.java, v0_2.d(),
        "debugId")

    /**
     * 82 is 21 for the prefix, 60 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(82) {
            append("GeneratedJsonAdapter(").append("ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload").append(')') }

    override fun fromJson(reader: m_2): ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload {
        reader.c()

        var debugId: String? = null
        var encrypted: String? = null
        var iv: String? = null
        var tag: String? = null

        while (reader.n()) {
            when (reader.u0(options)) {
                // An explicit JSON null for any of the four keys throws immediately, and a
                // repeated key keeps its last value.
                0 -> debugId = stringAdapter.fromJson(reader) ?: throw c_2.w("debugId", "debug_id",
                        reader)

                1 -> encrypted = stringAdapter.fromJson(reader) ?: throw c_2.w("encrypted", "encrypted_gcm",
                        reader)

                2 -> iv = stringAdapter.fromJson(reader) ?: throw c_2.w("iv", "iv_gcm", reader)

                3 -> tag = stringAdapter.fromJson(reader) ?: throw c_2.w("tag", "tag_gcm", reader)

                -1 -> {
                    // Unlisted names return -1 and end up here without setting any field.
                    reader.C0()
                    reader.G0()
                }
            }
        }

        reader.j()
        // All four values are required. Whichever one is still null after the loop throws,
        // reporting its property and JSON name.
        return ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload(
            debugId = debugId ?: throw c_2.o("debugId", "debug_id", reader),
            encrypted = encrypted ?: throw c_2.o("encrypted", "encrypted_gcm", reader),
            iv = iv ?: throw c_2.o("iv", "iv_gcm", reader),
            tag = tag ?: throw c_2.o("tag", "tag_gcm", reader)
        )
    }

    override fun toJson(writer: s_2, value_: ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in this fixed order, and all four are always present.
        writer.e()
        writer.H("debug_id")
        stringAdapter.toJson(writer, value_.debugId)
        writer.H("encrypted_gcm")
        stringAdapter.toJson(writer, value_.encrypted)
        writer.H("iv_gcm")
        stringAdapter.toJson(writer, value_.iv)
        writer.H("tag_gcm")
        stringAdapter.toJson(writer, value_.tag)
        writer.s()
    }
}
