package com.dormeria.api.models

import com.squareup.moshi.h_2
import com.squareup.moshi.m_2
import com.squareup.moshi.s_2
import com.squareup.moshi.v_2

import ey.v0_2

import lp.c_2

class ApiOfferedCreditPackageJsonAdapter(moshi: v_2) : h_2<ApiOfferedCreditPackage>() {
    /**
     * Index 0 maps to cost and 1 to value in fromJson; keep both in step.
     */
    private val options: m_2.b_2 = m_2.b_2.a("cost", "value")

    /**
     * One ApiMoney adapter serves both cost and value, since they share a type.
     */
    private val apiMoneyAdapter: h_2<ApiMoney> = moshi.f(
        ApiMoney::class.java,
        v0_2.d(),
        "cost",
    )

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ApiOfferedCreditPackage").append(')')
    }

    override fun fromJson(reader: m_2): ApiOfferedCreditPackage {
        var cost: ApiMoney? = null
        var value_: ApiMoney? = null
        reader.c()
        while (reader.n()) {
            when (reader.u0(options)) {
                -1 -> {
                    reader.C0()
                    reader.G0()
                }
                0 -> cost = apiMoneyAdapter.fromJson(reader)
                    ?: throw c_2.w(
                        "cost",
                        "cost",
                        reader,
                    )
                // A null value throws here, while an absent one throws after the loop; a repeated
                // key keeps the last value.
                1 -> value_ = apiMoneyAdapter.fromJson(reader)
                    ?: throw c_2.w(
                        "value__",
                        "value",
                        reader,
                    )
            }
        }
        reader.j()
        return ApiOfferedCreditPackage(
            cost = cost ?: throw c_2.o("cost", "cost", reader),
            value = value_ ?: throw c_2.o("value__", "value", reader),
        )
    }

    /**
     * Null input always throws; the message points to nullSafe for nullable values.
     */
    override fun toJson(writer: s_2, value_: ApiOfferedCreditPackage?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.e()
        writer.H("cost")
        apiMoneyAdapter.toJson(writer, value_.cost)
        writer.H("value")
        apiMoneyAdapter.toJson(writer, value_.value)
        writer.s()
    }
}
