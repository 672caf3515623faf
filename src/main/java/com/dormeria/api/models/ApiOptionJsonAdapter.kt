package com.dormeria.api.models

import com.squareup.moshi.h_2
import com.squareup.moshi.m_2
import com.squareup.moshi.s_2
import com.squareup.moshi.v_2

import ey.v0_2

import lp.c_2

class ApiOptionJsonAdapter(moshi: v_2) : h_2<ApiOption>() {
    private val options = m_2.b_2.a("name", "value")

    private val stringAdapter: h_2<String> = moshi.f(String::class.java, v0_2.d(), "name")

    /**
     * Value is read through an Any adapter, so this class does not fix the JSON shape of value.
     */
    private val anyAdapter: h_2<Any> = moshi.f(Any::class.java, v0_2.d(), "value")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOption)"
    }

    override fun fromJson(reader: m_2): ApiOption {
        var name: String? = null
        var value: Any? = null

        reader.c()
        while (reader.n()) {
            when (reader.u0(options)) {
                -1 -> {
                    reader.C0()
                    reader.G0()
                }
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw c_2.w("name", "name", reader)
                // A JSON null for value throws. The error uses "value__" as the property name and
                // "value" as the key.
                1 -> value = anyAdapter.fromJson(reader)
                    ?: throw c_2.w("value__", "value", reader)
            }
        }
        reader.j()
        return ApiOption(
            name = name
                ?: throw c_2.o("name", "name", reader),
            value = value
                ?: throw c_2.o("value__", "value", reader)
        )
    }

    override fun toJson(writer: s_2, value_: ApiOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.e()
        writer.H("name")
        stringAdapter.toJson(writer, value_.name)

        writer.H("value")
        // Value is written as whatever the Any adapter produces for its runtime type.
        anyAdapter.toJson(writer, value_.value)
        writer.s()
    }
}
