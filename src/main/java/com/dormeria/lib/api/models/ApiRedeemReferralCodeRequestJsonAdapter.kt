/*
 * Converts an ApiRedeemReferralCodeRequest to and from a JSON object with a single referral_code
 * key, which maps to the Kotlin code property. Reading matches each key against the options table.
 * A JSON null fails at once, while a missing key fails only after the object is closed. Writing
 * throws on a null request instead of emitting null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRedeemReferralCodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiRedeemReferralCodeRequest>() {

    /**
     * Index 0 here is the 0 branch in fromJson, and any other key selects -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("referral_code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String {
        // 50 is the exact length: 21 for the prefix, 28 for the class name and 1 for the closing
        // parenthesis.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("ApiRedeemReferralCodeRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ApiRedeemReferralCodeRequest {
        var code_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "referral_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiRedeemReferralCodeRequest(
            code = code_ ?: throw Util.missingProperty("code", "referral_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, request: ApiRedeemReferralCodeRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referral_code")
        stringAdapter.toJson(writer, request.code)
        writer.endObject()
    }
}
