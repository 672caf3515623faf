/*
 * Converts the Referrals model to and from a JSON object holding one string key, description.
 * Reading collects that key while skipping any others, then builds the model once the object ends.
 * Writing emits the same key, so the JSON field name and the Kotlin property share the name
 * description.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiProvider_Features_ReferralsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProvider.Features.Referrals>() {
    /**
     * The option table has a single entry, so index 0 always means description.
     */
    private val options = JsonReader.Options.of("description")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "description")


    override fun fromJson(reader: JsonReader): ApiProvider.Features.Referrals {
        reader.beginObject()
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A description given as JSON null throws right away instead of being kept as
                // null.
                0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description",
                    "description", reader
                )
                -1 -> {
                    // Unrecognised keys are skipped together with their values, and the loop goes
                    // on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if description never appeared; an empty string is accepted because only null is
        // checked.
        return ApiProvider.Features.Referrals(
            description = description ?: throw Util.missingProperty(
                "description",
                "description", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiProvider.Features.Referrals?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * Returns constant text naming the model type; 52 sets only the builder's starting size.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("ApiProvider.Features.Referrals")
        append(')')
    }
}
