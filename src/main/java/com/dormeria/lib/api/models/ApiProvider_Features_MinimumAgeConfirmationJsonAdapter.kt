/*
 * Converts the MinimumAgeConfirmation model to and from a JSON object with one integer key,
 * minimum_age. fromJson reads every key of the object, keeps the matched value in a local
 * variable, and builds the model only after the object is closed. toJson writes that same single
 * key back, so a write followed by a read returns the same age.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiProvider_Features_MinimumAgeConfirmationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProvider.Features.MinimumAgeConfirmation>() {
    /**
     * selectName returns 0 for minimum_age and -1 for any other key.
     */
    private val options = JsonReader.Options.of("minimum_age")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "minimumAge")


    override fun fromJson(reader: JsonReader): ApiProvider.Features.MinimumAgeConfirmation {
        reader.beginObject()
        var minimumAge: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, with a message that differs from the
                // one for an absent key.
                0 -> minimumAge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "minimumAge",
                    "minimum_age", reader
                )
                -1 -> {
                    // Any other key and its value are skipped, so extra fields do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws missingProperty; if the key appears twice, the later value wins
        // because the loop overwrites minimumAge.
        return ApiProvider.Features.MinimumAgeConfirmation(
            minimumAge = minimumAge ?: throw Util.missingProperty(
                "minimumAge",
                "minimum_age", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiProvider.Features.MinimumAgeConfirmation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minimum_age")
        intAdapter.toJson(writer, value_.minimumAge)
        writer.endObject()
    }

    /**
     * The 65 is only the starting capacity of the builder; the result is always the same fixed
     * text.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(")
        append("ApiProvider.Features.MinimumAgeConfirmation")
        append(')')
    }
}
