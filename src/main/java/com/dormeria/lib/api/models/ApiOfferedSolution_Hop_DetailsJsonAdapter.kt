package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter as h_2
import com.squareup.moshi.JsonReader as m_2
import com.squareup.moshi.JsonWriter as s_2
import com.squareup.moshi.Moshi as v_2


import com.squareup.moshi.internal.Util as c_2

/**
 * Only transport_type is required. Direction and name accept null or absence.
 */
class ApiOfferedSolution_Hop_DetailsJsonAdapter(moshi: v_2) :
    h_2<ApiOfferedSolution.Hop.Details>() {
    private val options = m_2.Options.of(
        "direction",
        "name",
        "transport_type"
    )

    /**
     * This single nullable string adapter is reused for both direction and name.
     */
    private val nullableStringAdapter: h_2<String?> =
        moshi.adapter(String::class.java, emptySet(), "direction")

    private val apiPublicTransportTypeAdapter: h_2<ApiPublicTransportType> =
        moshi.adapter(ApiPublicTransportType::class.java, emptySet(), "transportType")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferedSolution.Hop.Details)"
    }

    override fun fromJson(reader: m_2): ApiOfferedSolution.Hop.Details {
        var direction: String? = null
        var name: String? = null
        var transportType: ApiPublicTransportType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> direction = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                // An explicit null transport_type throws here. A missing one throws after the
                // object closes.
                2 -> transportType = apiPublicTransportTypeAdapter.fromJson(reader)
                    ?: throw c_2.unexpectedNull("transportType", "transport_type", reader)
            }
        }
        reader.endObject()
        return ApiOfferedSolution.Hop.Details(
            direction = direction,
            name = name,
            transportType = transportType
                ?: throw c_2.missingProperty("transportType", "transport_type", reader)
        )
    }

    override fun toJson(writer: s_2, value_: ApiOfferedSolution.Hop.Details?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three keys are always written in options order, including a null direction or name.
        writer.beginObject()
        writer.name("direction")
        nullableStringAdapter.toJson(writer, value_.direction)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("transport_type")
        apiPublicTransportTypeAdapter.toJson(writer, value_.transportType)
        writer.endObject()
    }
}
