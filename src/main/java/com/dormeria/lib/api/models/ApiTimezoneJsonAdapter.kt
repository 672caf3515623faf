/*
 * Converts an ApiTimezone to and from a JSON object that holds one required identifier string.
 * fromJson keeps the identifier and skips every other key, then fails if no identifier was seen;
 * toJson writes it back under the same key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiTimezoneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiTimezone>() {

    private val options: JsonReader.Options = JsonReader.Options.of("identifier")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "identifier")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiTimezone" + ")"

    override fun fromJson(reader: JsonReader): ApiTimezone {
        var identifier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null identifier throws here, and an absent one throws after the loop, so an
                // ApiTimezone built here always carries a non-null string.
                0 -> identifier = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("identifier", "identifier", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiTimezone(
                identifier = identifier ?: throw Util.missingProperty("identifier", "identifier",
                        reader)
        )
    }

    /**
     * A null value is refused rather than written as JSON null; a caller that needs null output
     * must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ApiTimezone?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value.identifier)
        writer.endObject()
    }
}
