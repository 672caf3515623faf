/*
 * Maps the token response to and from a JSON object whose keys jwt and encryption_key both hold
 * required strings. fromJson reads the keys in any order into local nullables and skips unknown
 * ones. It builds the response once the object ends. toJson writes both keys back in that order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiFirebaseTokenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiFirebaseTokenResponse>() {
    /**
     * selectName gives 0 for jwt and 1 for encryption_key, which matches the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("jwt", "encryption_key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jwt")

    /**
     * 46 equals 21 prefix characters, 24 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("ApiFirebaseTokenResponse").append(')') }

    override fun fromJson(reader: JsonReader): ApiFirebaseTokenResponse {
        reader.beginObject()

        var jwt: String? = null
        var encryptionKey: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> jwt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jwt", "jwt", reader)
                1 -> encryptionKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKey", "encryption_key", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A missing key throws missingProperty here. A key present with a JSON null has already
        // thrown unexpectedNull inside the loop.
        return ApiFirebaseTokenResponse(
            jwt = jwt ?: throw Util.missingProperty("jwt", "jwt", reader),
            encryptionKey = encryptionKey ?: throw Util.missingProperty("encryptionKey", "encryption_key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiFirebaseTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("jwt")
        stringAdapter.toJson(writer, value_.jwt)
        writer.name("encryption_key")
        stringAdapter.toJson(writer, value_.encryptionKey)
        writer.endObject()
    }
}
