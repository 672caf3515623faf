/*
 * Converts ApiAvatar.Versions to and from a JSON object keyed "small", "medium", "large" and
 * "mini", passing each value to one shared ImageData adapter. fromJson starts all four sizes at
 * null and fills only the keys that appear, so absent sizes stay null. toJson writes all four
 * names in fixed order whether or not they are set.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiAvatar_VersionsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAvatar.Versions>() {
    /**
     * Index order here must match the when branches below, so "mini" is 3 and fills mini.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("small", "medium", "large", "mini")

    /**
     * One adapter serves all four sizes; the field name passed is "small" even for the others.
     */
    private val nullableImageDataAdapter: JsonAdapter<ApiAvatar.Versions.ImageData?> =
        moshi.adapter(ApiAvatar.Versions.ImageData::class.java, emptySet(), "small")

    override fun toString(): String = "GeneratedJsonAdapter(ApiAvatar.Versions)"

    override fun fromJson(reader: JsonReader): ApiAvatar.Versions {
        var small: ApiAvatar.Versions.ImageData? = null
        var medium: ApiAvatar.Versions.ImageData? = null
        var large: ApiAvatar.Versions.ImageData? = null
        var mini: ApiAvatar.Versions.ImageData? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so {"large":A,"large":B} yields large = B.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    small = nullableImageDataAdapter.fromJson(reader)
                    continue
                }
                1 -> {
                    medium = nullableImageDataAdapter.fromJson(reader)
                    continue
                }
                2 -> {
                    large = nullableImageDataAdapter.fromJson(reader)
                    continue
                }
                3 -> {
                    mini = nullableImageDataAdapter.fromJson(reader)
                    continue
                }
                -1 -> {
                    // selectName leaves an unknown name unread, hence skipName before skipValue to
                    // drop the whole pair.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        return ApiAvatar.Versions(small = small, medium = medium, large = large, mini = mini)
    }

    override fun toJson(writer: JsonWriter, value_: ApiAvatar.Versions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("small")
        nullableImageDataAdapter.toJson(writer, value_.small)
        writer.name("medium")
        nullableImageDataAdapter.toJson(writer, value_.medium)
        writer.name("large")
        nullableImageDataAdapter.toJson(writer, value_.large)
        writer.name("mini")
        nullableImageDataAdapter.toJson(writer, value_.mini)
        writer.endObject()
    }
}
