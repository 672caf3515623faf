/*
 * Converts ApiCancellationVoucherResponse to and from JSON through Moshi. Reading walks the object
 * once, matches each key by index against a fixed option list and hands its value to a per-type
 * adapter. The object is built only after the closing brace, so a null or absent key fails with an
 * exception naming both the property and the JSON key. Writing emits all five keys in a fixed
 * order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class ApiCancellationVoucherResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCancellationVoucherResponse>() {
    /**
     * The when in fromJson switches on these positions, with type at 0 and updated_at at 4, so
     * reordering the strings without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "code", "fee", "valid_until", "updated_at")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(), "feeObject")

    /**
     * One Instant adapter serves both valid_until and updated_at; the last argument only labels
     * the lookup.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "validUntil")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ApiCancellationVoucherResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiCancellationVoucherResponse {
        var type: String? = null
        var code: String? = null
        var feeObject: ApiMoney? = null
        var validUntil: Instant? = null
        var updatedAt: Instant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options. A repeated key reaches the same
            // branch again, and the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)     
                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)     
                2 -> feeObject = apiMoneyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("feeObject", "fee", reader)
                3 -> validUntil = instantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validUntil", "valid_until", reader)
                4 -> updatedAt = instantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                -1 -> {
                    // Both calls are needed: skipName drops the unknown key and skipValue its
                    // whole value, nested objects included, so extra server fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence checks run only here because keys may come in any order. For example, a body
        // without valid_until reaches this point with validUntil still null and throws
        // missingProperty naming validUntil and valid_until.
        return ApiCancellationVoucherResponse(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            feeObject = feeObject ?: throw Util.missingProperty("feeObject", "fee", reader),
            validUntil = validUntil ?: throw Util.missingProperty("validUntil", "valid_until", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
        )
    }

    /**
     * A null argument throws rather than writing JSON null; callers who need null output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, response: ApiCancellationVoucherResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, response.type)
        writer.name("code")
        stringAdapter.toJson(writer, response.code)
        writer.name("fee")
        apiMoneyAdapter.toJson(writer, response.feeObject)
        writer.name("valid_until")
        instantAdapter.toJson(writer, response.validUntil)
        writer.name("updated_at")
        instantAdapter.toJson(writer, response.updatedAt)
        writer.endObject()
    }
}
