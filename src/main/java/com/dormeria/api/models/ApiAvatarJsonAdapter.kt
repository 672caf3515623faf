/*
 * Reads and writes ApiAvatar as a JSON object with a single "versions" key, passing the nested
 * value to the adapter Moshi supplies for Versions. Reading walks every key, keeps the last
 * "versions" value and discards all others.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiAvatarJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAvatar>() {
    private val options: JsonReader.Options = JsonReader.Options.of("versions")

    private val nullableVersionsAdapter: JsonAdapter<ApiAvatar.Versions?> =
        moshi.adapter(ApiAvatar.Versions::class.java, emptySet(), "versions")

    override fun toString(): String = "GeneratedJsonAdapter(ApiAvatar)"

    override fun fromJson(reader: JsonReader): ApiAvatar {
        var versions: ApiAvatar.Versions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for an unknown key without consuming it,
            // so {"versions":{…},"id":7} reads versions and then skips the name "id" and its value
            // 7.
            when (reader.selectName(options)) {
                0 -> {
                    versions = nullableVersionsAdapter.fromJson(reader)
                    continue
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // A missing key leaves versions null rather than failing.
        return ApiAvatar(versions = versions)
    }

    override fun toJson(writer: JsonWriter, value_: ApiAvatar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("versions")
        nullableVersionsAdapter.toJson(writer, value_.versions)
        writer.endObject()
    }
}
