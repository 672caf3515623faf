package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter as h_2
import com.squareup.moshi.JsonReader as m_2
import com.squareup.moshi.JsonWriter as s_2
import com.squareup.moshi.Moshi as v_2


import com.squareup.moshi.internal.Util as c_2

class ApiMoneyJsonAdapter(moshi: v_2) : h_2<ApiMoney>() {
    /**
     * The when branches in fromJson rely on this order: index 0 is amount and 1 is currency.
     */
    private val options: m_2.Options = m_2.Options.of("amount", "currency")

    private val intAdapter: h_2<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "amount",
    )

    private val stringAdapter: h_2<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "currency",
    )

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ApiMoney").append(')')
    }

    override fun fromJson(reader: m_2): ApiMoney {
        // Both start null so a missing key can be told apart after the loop; a repeated key
        // overwrites the earlier value.
        var amount: Int? = null
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result for a key that is present throws here at once; an absent key only
                // throws after the object is closed.
                0 -> amount = intAdapter.fromJson(reader)
                    ?: throw c_2.unexpectedNull(
                        "amount",
                        "amount",
                        reader,
                    )
                1 -> currency = stringAdapter.fromJson(reader)
                    ?: throw c_2.unexpectedNull(
                        "currency",
                        "currency",
                        reader,
                    )
            }
        }
        reader.endObject()
        return ApiMoney(
            amount = amount ?: throw c_2.missingProperty("amount", "amount", reader),
            currency = currency ?: throw c_2.missingProperty("currency", "currency", reader),
        )
    }

    override fun toJson(writer: s_2, value_: ApiMoney?) {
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
