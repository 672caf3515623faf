package com.dormeria.api.models

import com.squareup.moshi.h_2
import com.squareup.moshi.m_2
import com.squareup.moshi.s_2
import com.squareup.moshi.v_2

import ey.v0_2

import lp.c_2

class ApiMoneyJsonAdapter(moshi: v_2) : h_2<ApiMoney>() {
    /**
     * The when branches in fromJson rely on this order: index 0 is amount and 1 is currency.
     */
    private val options: m_2.b_2 = m_2.b_2.a("amount", "currency")

    private val intAdapter: h_2<Int> = moshi.f(
        Int::class.java,
        v0_2.d(),
        "amount",
    )

    private val stringAdapter: h_2<String> = moshi.f(
        String::class.java,
        v0_2.d(),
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
        reader.c()
        while (reader.n()) {
            when (reader.u0(options)) {
                -1 -> {
                    reader.C0()
                    reader.G0()
                }
                // A null result for a key that is present throws here at once; an absent key only
                // throws after the object is closed.
                0 -> amount = intAdapter.fromJson(reader)
                    ?: throw c_2.w(
                        "amount",
                        "amount",
                        reader,
                    )
                1 -> currency = stringAdapter.fromJson(reader)
                    ?: throw c_2.w(
                        "currency",
                        "currency",
                        reader,
                    )
            }
        }
        reader.j()
        return ApiMoney(
            amount = amount ?: throw c_2.o("amount", "amount", reader),
            currency = currency ?: throw c_2.o("currency", "currency", reader),
        )
    }

    override fun toJson(writer: s_2, value_: ApiMoney?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.e()
        writer.H("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.H("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.s()
    }
}
