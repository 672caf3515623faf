/*
 * Converts an ApiOfferedSolution.Hop to and from a JSON object, mapping the key transport_mode
 * onto the transportMode property and keeping every other key under its own name. Transport mode,
 * from, to and duration are required. An explicit null for one of them fails while the object is
 * scanned, and a missing one fails after the object closes. Track, vehicle and details accept null
 * or absence. Both directions use adapters resolved from Moshi once, when this adapter is built.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


import com.squareup.moshi.internal.Util

class ApiOfferedSolution_HopJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOfferedSolution.Hop>() {
    /**
     * The index that selectName returns is a position in this list, so 0 is transport_mode and 6
     * is details in the when below.
     */
    private val options = JsonReader.Options.of(
        "transport_mode",
        "from",
        "to",
        "track",
        "duration",
        "vehicle",
        "details"
    )

    private val transportModeAdapter: JsonAdapter<ApiOfferedSolution.Hop.TransportMode> =
        moshi.adapter(ApiOfferedSolution.Hop.TransportMode::class.java, emptySet(), "transportMode")

    /**
     * One adapter instance handles both the from and the to locations.
     */
    private val apiLocationAdapter: JsonAdapter<ApiLocation> =
        moshi.adapter(ApiLocation::class.java, emptySet(), "from")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "track")

    /**
     * Duration is read as an Int, so the reader itself rejects a number that is fractional or
     * outside the Int range.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "duration")

    private val nullableApiVehicleAdapter: JsonAdapter<ApiVehicle?> =
        moshi.adapter(ApiVehicle::class.java, emptySet(), "vehicle")

    private val nullableDetailsAdapter: JsonAdapter<ApiOfferedSolution.Hop.Details?> =
        moshi.adapter(ApiOfferedSolution.Hop.Details::class.java, emptySet(), "details")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferedSolution.Hop)"
    }

    override fun fromJson(reader: JsonReader): ApiOfferedSolution.Hop {
        var transportMode: ApiOfferedSolution.Hop.TransportMode? = null
        var from: ApiLocation? = null
        var to: ApiLocation? = null
        var track: String? = null
        var duration: Int? = null
        var vehicle: ApiVehicle? = null
        var details: ApiOfferedSolution.Hop.Details? = null

        reader.beginObject()
        // A repeated key overwrites the value read earlier, and keys that are not in options are
        // skipped along with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Error messages name both the property and the JSON key, and for this field they
                // differ: transportMode and transport_mode.
                0 -> transportMode = transportModeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("transportMode", "transport_mode", reader)
                1 -> from = apiLocationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("from", "from", reader)
                2 -> to = apiLocationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("to", "to", reader)
                3 -> track = nullableStringAdapter.fromJson(reader)
                4 -> duration = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("duration", "duration", reader)
                5 -> vehicle = nullableApiVehicleAdapter.fromJson(reader)
                6 -> details = nullableDetailsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: an object with transport_mode, from, to and duration but no track gives a Hop
        // whose track, vehicle and details are null. If duration is missing instead,
        // missingProperty is thrown here, after the whole object has been consumed.
        return ApiOfferedSolution.Hop(
            transportMode = transportMode
                ?: throw Util.missingProperty("transportMode", "transport_mode", reader),
            from = from
                ?: throw Util.missingProperty("from", "from", reader),
            to = to
                ?: throw Util.missingProperty("to", "to", reader),
            track = track,
            duration = duration
                ?: throw Util.missingProperty("duration", "duration", reader),
            vehicle = vehicle,
            details = details
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiOfferedSolution.Hop?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("transport_mode")
        transportModeAdapter.toJson(writer, value_.transportMode)

        writer.name("from")
        apiLocationAdapter.toJson(writer, value_.from)

        writer.name("to")
        apiLocationAdapter.toJson(writer, value_.to)

        // Nullable fields are always named, but whether a null pair actually appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("track")
        nullableStringAdapter.toJson(writer, value_.track)

        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)

        writer.name("vehicle")
        nullableApiVehicleAdapter.toJson(writer, value_.vehicle)

        writer.name("details")
        nullableDetailsAdapter.toJson(writer, value_.details)
        writer.endObject()
    }
}
