/*
 * Reads and writes ApiOption as a JSON object with two keys: name as a string, and value through
 * Moshi's adapter for Any. Value can therefore be any JSON value except null. Both keys are
 * required, and unknown keys are skipped.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


import com.squareup.moshi.internal.Util

class ApiOptionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOption>() {
    private val options = JsonReader.Options.of("name", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The Any adapter produces maps, lists, strings, booleans or doubles, so
     * {"name":"n","value":3} gives a value of 3.0 as a Double. When writing, it picks an adapter
     * from the value's runtime class.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "value")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOption)"
    }

    override fun fromJson(reader: JsonReader): ApiOption {
        var name: String? = null
        var value: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // A JSON null for value is rejected here rather than stored, because the model's
                // value property is non-null.
                1 -> value = anyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()
        return ApiOption(
            name = name
                ?: throw Util.missingProperty("name", "name", reader),
            value = value
                ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("value")
        anyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
