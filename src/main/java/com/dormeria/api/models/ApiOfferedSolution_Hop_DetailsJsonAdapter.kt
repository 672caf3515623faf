package com.dormeria.api.models

import com.squareup.moshi.h_2
import com.squareup.moshi.m_2
import com.squareup.moshi.s_2
import com.squareup.moshi.v_2

import ey.v0_2

import lp.c_2

/**
 * Only transport_type is required. Direction and name accept null or absence.
 */
class ApiOfferedSolution_Hop_DetailsJsonAdapter(moshi: v_2) :
    h_2<ApiOfferedSolution.Hop.Details>() {
    private val options = m_2.b_2.a(
        "direction",
        "name",
        "transport_type"
    )

    /**
     * This single nullable string adapter is reused for both direction and name.
     */
    private val nullableStringAdapter: h_2<String?> =
        moshi.f(String::class.java, v0_2.d(), "direction")

    private val apiPublicTransportTypeAdapter: h_2<ApiPublicTransportType> =
        moshi.f(ApiPublicTransportType::class.java, v0_2.d(), "transportType")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferedSolution.Hop.Details)"
    }

    override fun fromJson(reader: m_2): ApiOfferedSolution.Hop.Details {
        var direction: String? = null
        var name: String? = null
        var transportType: ApiPublicTransportType? = null

        reader.c()
        while (reader.n()) {
            when (reader.u0(options)) {
                -1 -> {
                    reader.C0()
                    reader.G0()
                }
                0 -> direction = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                // An explicit null transport_type throws here. A missing one throws after the
                // object closes.
                2 -> transportType = apiPublicTransportTypeAdapter.fromJson(reader)
                    ?: throw c_2.w("transportType", "transport_type", reader)
            }
        }
        reader.j()
        return ApiOfferedSolution.Hop.Details(
            direction = direction,
            name = name,
            transportType = transportType
                ?: throw c_2.o("transportType", "transport_type", reader)
        )
    }

    override fun toJson(writer: s_2, value_: ApiOfferedSolution.Hop.Details?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three keys are always written in options order, including a null direction or name.
        writer.e()
        writer.H("direction")
        nullableStringAdapter.toJson(writer, value_.direction)

        writer.H("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.H("transport_type")
        apiPublicTransportTypeAdapter.toJson(writer, value_.transportType)
        writer.s()
    }
}
