/*
 * Converts ApiOfferedSolution.Hop.Details to and from a JSON object, using adapters fetched from
 * the Moshi instance once at construction. fromJson walks the object's keys through the options
 * table into local variables and skips unknown keys. It builds Details only after the object
 * closes, so an absent transport_type can be reported. toJson writes the three keys through the
 * same adapters and rejects a null value.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


import com.squareup.moshi.internal.Util

/**
 * Only transport_type is required. Direction and name accept null or absence.
 */
class ApiOfferedSolution_Hop_DetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiOfferedSolution.Hop.Details>() {
    /**
     * Positions drive the when in fromJson: "direction" is 0, "name" is 1 and "transport_type" is
     * 2, so reordering names shifts every branch.
     */
    private val options = JsonReader.Options.of(
        "direction",
        "name",
        "transport_type"
    )

    /**
     * This single nullable string adapter is reused for both direction and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "direction")

    /**
     * Typed non-null, so fromJson turns a null it returns for transport_type into an error.
     */
    private val apiPublicTransportTypeAdapter: JsonAdapter<ApiPublicTransportType> =
        moshi.adapter(ApiPublicTransportType::class.java, emptySet(), "transportType")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferedSolution.Hop.Details)"
    }

    /**
     * Each local starts null, so after the loop a null means the key was absent or, for direction
     * and name, explicitly null.
     */
    override fun fromJson(reader: JsonReader): ApiOfferedSolution.Hop.Details {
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
                    ?: throw Util.unexpectedNull("transportType", "transport_type", reader)
            }
        }
        reader.endObject()
        // For {"name":"X"} the loop ends with transportType still null, so missingProperty throws
        // instead of building Details.
        return ApiOfferedSolution.Hop.Details(
            direction = direction,
            name = name,
            transportType = transportType
                ?: throw Util.missingProperty("transportType", "transport_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiOfferedSolution.Hop.Details?) {
        // A null Details is refused here rather than written as a JSON null.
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
