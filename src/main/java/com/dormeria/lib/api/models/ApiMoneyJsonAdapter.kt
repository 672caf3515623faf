/*
 * Converts ApiMoney to and from a JSON object with an integer amount and a string currency, using
 * Moshi's Int and String adapters for the two values. Reading matches each key against a prebuilt
 * options table and fills two nullable locals. It builds the object only after the closing brace,
 * so both keys must appear and neither may be null. Writing always emits both keys in a fixed
 * order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


import com.squareup.moshi.internal.Util

class ApiMoneyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMoney>() {
    /**
     * The index order here is what selectName returns: 0 for amount, 1 for currency, and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "amount",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "currency",
    )

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ApiMoney").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiMoney {
        var amount: Int? = null
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value. A
            // JSON null for a known key throws at once.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "amount",
                        "amount",
                        reader,
                    )
                1 -> currency = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "currency",
                        "currency",
                        reader,
                    )
            }
        }
        reader.endObject()
        return ApiMoney(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiMoney?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }
}
