/*
 * Maps ApiCancellationStatement to and from a two-field JSON object whose id and title must both
 * be present non-null strings. fromJson collects the two values in any order and skips unknown
 * keys. Only after endObject does it verify that each value was seen. toJson writes id first, then
 * title.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiCancellationStatementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiCancellationStatement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    /**
     * One non-null string adapter handles both fields, even though it is created with the name
     * "id".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * A capacity of 46 is 21 characters for "GeneratedJsonAdapter(" + 24 for the class name + 1
     * for ")".
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("ApiCancellationStatement").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiCancellationStatement {
        var id: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate of "id" or "title" overwrites the earlier value, and a JSON
                // null throws at once.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked before title, so an object missing both keys reports id.
        return ApiCancellationStatement(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiCancellationStatement?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
