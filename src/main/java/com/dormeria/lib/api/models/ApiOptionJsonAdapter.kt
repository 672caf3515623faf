package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter as h_2
import com.squareup.moshi.JsonReader as m_2
import com.squareup.moshi.JsonWriter as s_2
import com.squareup.moshi.Moshi as v_2


import com.squareup.moshi.internal.Util as c_2

class ApiOptionJsonAdapter(moshi: v_2) : h_2<ApiOption>() {
    private val options = m_2.Options.of("name", "value")

    private val stringAdapter: h_2<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Value is read through an Any adapter, so this class does not fix the JSON shape of value.
     */
    private val anyAdapter: h_2<Any> = moshi.adapter(Any::class.java, emptySet(), "value")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOption)"
    }

    override fun fromJson(reader: m_2): ApiOption {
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
                    ?: throw c_2.unexpectedNull("name", "name", reader)
                // A JSON null for value throws. The error uses "value__" as the property name and
                // "value" as the key.
                1 -> value = anyAdapter.fromJson(reader)
                    ?: throw c_2.unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()
        return ApiOption(
            name = name
                ?: throw c_2.missingProperty("name", "name", reader),
            value = value
                ?: throw c_2.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: s_2, value_: ApiOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("value")
        // Value is written as whatever the Any adapter produces for its runtime type.
        anyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
