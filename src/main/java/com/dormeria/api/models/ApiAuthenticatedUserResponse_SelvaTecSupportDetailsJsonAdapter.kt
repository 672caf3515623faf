/*
 * Converts the support-details value, which sits under selvatec_support_details in the
 * authenticated-user response, to and from a JSON object with the keys email, subject and body.
 * fromJson collects each key into a nullable holder in any order, skips unknown keys, and builds
 * the value after the closing brace; toJson writes the three keys in the same fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * All three fields are required, even though selvatec_support_details is nullable in the enclosing
 * response. An object lacking any of them makes the whole ApiAuthenticatedUserResponse parse fail.
 */
class ApiAuthenticatedUserResponse_SelvaTecSupportDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAuthenticatedUserResponse.SelvaTecSupportDetails>() {
    /**
     * selectName maps email, subject and body to 0, 1 and 2, and the when branches rely on these
     * indices, so a new key needs a branch with its new index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "subject", "body")

    /**
     * One non-null string adapter serves all three fields. A JSON null for any of them throws
     * unexpectedNull naming that key, and a repeated key overwrites the earlier value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "email")

    override fun toString(): String = buildString(71) {
            append("GeneratedJsonAdapter(").append("ApiAuthenticatedUserResponse.SelvaTecSupportDetails").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiAuthenticatedUserResponse.SelvaTecSupportDetails {
        var email: String? = null
        var subject: String? = null
        var body: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email", reader)
                1 -> subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject",
                        "subject", reader)
                2 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
                        "body", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned with the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiAuthenticatedUserResponse.SelvaTecSupportDetails(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
                body = body ?: throw Util.missingProperty("body", "body", reader)
        )
    }

    /**
     * Every key is written unconditionally because all three properties are non-null; a null value
     * itself has to be handled by a nullSafe wrapper instead.
     */
    override fun toJson(writer: JsonWriter, value: ApiAuthenticatedUserResponse.SelvaTecSupportDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("subject")
        stringAdapter.toJson(writer, value.subject)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.endObject()
    }
}
