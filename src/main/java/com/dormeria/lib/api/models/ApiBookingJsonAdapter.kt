/*
 * Converts ApiBooking to and from a JSON object whose only known key is verification_code, holding
 * a non-null string. fromJson skips any other key and fails if the code is null or absent, and
 * toJson writes just that one key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiBookingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiBooking>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("verification_code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "verificationCode")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiBooking").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiBooking {
        var verificationCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With a single option, selectName yields 0 for verification_code and -1 for every
            // other key, so only these two branches are needed.
            when (reader.selectName(options)) {
                0 -> {
                    verificationCode = stringAdapter.fromJson(reader)
                    if (verificationCode == null) {
                        throw Util.unexpectedNull("verificationCode", "verification_code", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs after endObject, so a missing code is reported only once the whole object
        // has been consumed; {"other": 1} ends here with missingProperty.
        return ApiBooking(
            verificationCode = verificationCode ?: throw Util.missingProperty("verificationCode", "verification_code", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiBooking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verification_code")
        stringAdapter.toJson(writer, value_.verificationCode)
        writer.endObject()
    }
}
