/*
 * Reads and writes ApiOfferedCreditPackage as a JSON object whose cost and value keys each hold a
 * nested money object. Both fields share one ApiMoney adapter obtained from Moshi, which parses
 * and writes each nested object. Parsing skips unknown keys and throws immediately on a null for
 * either key. A missing key throws only after the object is closed.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


import com.squareup.moshi.internal.Util

class ApiOfferedCreditPackageJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOfferedCreditPackage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cost", "value")

    /**
     * One adapter serves both fields because they have the same type.
     */
    private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(
        ApiMoney::class.java,
        emptySet(),
        "cost",
    )

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ApiOfferedCreditPackage").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiOfferedCreditPackage {
        var cost: ApiMoney? = null
        var value_: ApiMoney? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cost = apiMoneyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "cost",
                        "cost",
                        reader,
                    )
                1 -> value_ = apiMoneyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "value__",
                        "value",
                        reader,
                    )
            }
        }
        reader.endObject()
        return ApiOfferedCreditPackage(
            cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    /**
     * Takes non-null input only: a nullable use needs nullSafe(), otherwise this throws
     * NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: ApiOfferedCreditPackage?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("cost")
        apiMoneyAdapter.toJson(writer, value_.cost)
        writer.name("value")
        apiMoneyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
