/*
 * Converts ApiAvatar.Versions.ImageData to and from a JSON object whose "width", "height" and
 * "url" keys are all required. Reading collects values into nullable locals, which lets the code
 * tell a key that held JSON null from a key that never appeared; each case throws its own
 * exception. Writing emits the three keys in fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAvatar_Versions_ImageDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiAvatar.Versions.ImageData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "width")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    override fun toString(): String = "GeneratedJsonAdapter(ApiAvatar.Versions.ImageData)"

    override fun fromJson(reader: JsonReader): ApiAvatar.Versions.ImageData {
        var width: Int? = null
        var height: Int? = null
        var url: String? = null
        // Input must be a JSON object; any other JSON type fails at beginObject.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with null, such as "width":null, fails at once through
                    // unexpectedNull instead of being treated as absent.
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                    continue
                }
                1 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                    continue
                }
                2 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    continue
                }
                -1 -> {
                    // Unknown keys such as "format" are dropped whole, and their values are never
                    // checked.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // After the object closes, a local that is still null means its key never appeared:
        // {"width":48,"url":"u"} passes width but throws missingProperty for height.
        return ApiAvatar.Versions.ImageData(
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiAvatar.Versions.ImageData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
