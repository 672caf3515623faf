/*
 * Maps ApiBoundingBox to a JSON object with "min" and "max" keys and back, passing each corner to
 * one ApiPoint adapter obtained from the supplied Moshi. fromJson accepts the keys in any order,
 * skips unknown ones and requires both. toJson always writes min before max.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiBoundingBoxJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBoundingBox>() {

    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

    /**
     * The same ApiPoint delegate reads and writes both corners, even though it is requested under
     * the "min" name.
     */
    private val apiPointAdapter: JsonAdapter<ApiPoint> = moshi.adapter<ApiPoint>(ApiPoint::class.java, emptySet(),
            "min")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ApiBoundingBox" + ')'
    }

    override fun fromJson(reader: JsonReader): ApiBoundingBox {
        reader.beginObject()
        var min: ApiPoint? = null
        var max: ApiPoint? = null

        // A repeated "min" or "max" key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    {
                        val value = apiPointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min",
                                reader)

                        min = value
                    }

                1 ->
                    {
                        val value = apiPointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max",
                                reader)

                        max = value
                    }

                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // Both presence checks run after endObject; given {"min":{...}} alone, max stays null and
        // missingProperty throws naming "max".
        return ApiBoundingBox(min ?: throw Util.missingProperty("min", "min", reader), max ?:
                throw Util.missingProperty("max", "max", reader))
    }

    /**
     * A null box is refused rather than written as JSON null; callers that need null output must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, box: ApiBoundingBox?) {
        if (box == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("min")
        apiPointAdapter.toJson(writer, box.min)
        writer.name("max")
        apiPointAdapter.toJson(writer, box.max)
        writer.endObject()
    }
}
