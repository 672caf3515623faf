/*
 * Converts ApiBody.Meta to and from a JSON object with the keys page and last_page, mapping
 * last_page to the lastPage property. Both values are required and non-null. fromJson collects
 * them in any order, skipping unknown keys, and builds Meta only after the object closes, while
 * toJson writes both keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiBody_MetaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiBody.Meta>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("page", "last_page")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "page")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "lastPage")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ApiBody.Meta").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiBody.Meta {
        var page: Int? = null
        var lastPage: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated page key overwrites the earlier value; an explicit JSON null
                    // fails at once with unexpectedNull rather than being treated as absent.
                    page = intAdapter.fromJson(reader)
                    if (page == null) {
                        throw Util.unexpectedNull("page", "page", reader)
                    }
                }
                1 -> {
                    lastPage = booleanAdapter.fromJson(reader)
                    if (lastPage == null) {
                        throw Util.unexpectedNull("lastPage", "last_page", reader)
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
        // A key never seen leaves its local null, so the elvis throws missingProperty naming both
        // the property and its JSON key, for example lastPage and last_page.
        return ApiBody.Meta(
            page = page ?: throw Util.missingProperty("page", "page", reader),
            lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiBody.Meta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("last_page")
        booleanAdapter.toJson(writer, value_.lastPage)
        writer.endObject()
    }
}
