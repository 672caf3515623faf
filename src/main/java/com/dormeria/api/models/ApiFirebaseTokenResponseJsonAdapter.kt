package com.dormeria.api.models

import com.squareup.moshi.h_2
import com.squareup.moshi.m_2
import com.squareup.moshi.s_2
import com.squareup.moshi.v_2
import ey.v0_2
import lp.c_2

class ApiFirebaseTokenResponseJsonAdapter(
    moshi: v_2,
) : h_2<ApiFirebaseTokenResponse>() {
    /**
     * jwt maps to index 0 and encryption_key to 1. This order must stay in step with the when
     * branches in fromJson.
     */
    private val options: m_2.b_2 =
        m_2.b_2.a("jwt", "encryption_key")

    private val stringAdapter: h_2<String> = moshi.f(String::class.java, v0_2.d(), "jwt")

    /**
     * 46 is 21 for the prefix, 24 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("ApiFirebaseTokenResponse").append(')') }

    override fun fromJson(reader: m_2): ApiFirebaseTokenResponse {
        reader.c()

        var jwt: String? = null
        var encryptionKey: String? = null

        while (reader.n()) {
            when (reader.u0(options)) {
                // A null jwt or encryption_key value throws here, and a repeated key overwrites
                // the earlier one.
                0 -> jwt = stringAdapter.fromJson(reader) ?: throw c_2.w("jwt", "jwt", reader)
                1 -> encryptionKey = stringAdapter.fromJson(reader) ?: throw c_2.w("encryptionKey", "encryption_key", reader)

                -1 -> {
                    reader.C0()
                    reader.G0()
                }
            }
        }

        reader.j()
        // Both fields are required, so a response missing either key throws instead of yielding a
        // partial object.
        return ApiFirebaseTokenResponse(
            jwt = jwt ?: throw c_2.o("jwt", "jwt", reader),
            encryptionKey = encryptionKey ?: throw c_2.o("encryptionKey", "encryption_key", reader)
        )
    }

    override fun toJson(writer: s_2, value_: ApiFirebaseTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.e()
        writer.H("jwt")
        stringAdapter.toJson(writer, value_.jwt)
        writer.H("encryption_key")
        stringAdapter.toJson(writer, value_.encryptionKey)
        writer.s()
    }
}
