package com.dormeria.api.models

import com.squareup.moshi.h_2
import com.squareup.moshi.m_2
import com.squareup.moshi.s_2
import com.squareup.moshi.v_2

import ey.v0_2

import lp.c_2

/**
 * Transport_mode, from, to and duration are required. Track, vehicle and details may be null or
 * absent.
 */
class ApiOfferedSolution_HopJsonAdapter(moshi: v_2) : h_2<ApiOfferedSolution.Hop>() {
    /**
     * Index order drives the when in fromJson: "transport_mode" is 0 and "details" is 6.
     */
    private val options = m_2.b_2.a(
        "transport_mode",
        "from",
        "to",
        "track",
        "duration",
        "vehicle",
        "details"
    )

    private val transportModeAdapter: h_2<ApiOfferedSolution.Hop.TransportMode> =
        moshi.f(ApiOfferedSolution.Hop.TransportMode::class.java, v0_2.d(), "transportMode")

    /**
     * One adapter serves both from and to, since both are ApiLocation.
     */
    private val apiLocationAdapter: h_2<ApiLocation> =
        moshi.f(ApiLocation::class.java, v0_2.d(), "from")

    private val nullableStringAdapter: h_2<String?> =
        moshi.f(String::class.java, v0_2.d(), "track")

    private val intAdapter: h_2<Int> = moshi.f(Int::class.java, v0_2.d(), "duration")

    private val nullableApiVehicleAdapter: h_2<ApiVehicle?> =
        moshi.f(ApiVehicle::class.java, v0_2.d(), "vehicle")

    private val nullableDetailsAdapter: h_2<ApiOfferedSolution.Hop.Details?> =
        moshi.f(ApiOfferedSolution.Hop.Details::class.java, v0_2.d(), "details")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferedSolution.Hop)"
    }

    override fun fromJson(reader: m_2): ApiOfferedSolution.Hop {
        var transportMode: ApiOfferedSolution.Hop.TransportMode? = null
        var from: ApiLocation? = null
        var to: ApiLocation? = null
        var track: String? = null
        var duration: Int? = null
        var vehicle: ApiVehicle? = null
        var details: ApiOfferedSolution.Hop.Details? = null

        reader.c()
        while (reader.n()) {
            when (reader.u0(options)) {
                -1 -> {
                    reader.C0()
                    reader.G0()
                }
                // The error gives the Kotlin property name first and the JSON key second. Here
                // they differ.
                0 -> transportMode = transportModeAdapter.fromJson(reader)
                    ?: throw c_2.w("transportMode", "transport_mode", reader)
                1 -> from = apiLocationAdapter.fromJson(reader)
                    ?: throw c_2.w("from", "from", reader)
                2 -> to = apiLocationAdapter.fromJson(reader)
                    ?: throw c_2.w("to", "to", reader)
                3 -> track = nullableStringAdapter.fromJson(reader)
                // Duration uses a non-null Int adapter, so a JSON null throws here instead of
                // becoming zero.
                4 -> duration = intAdapter.fromJson(reader)
                    ?: throw c_2.w("duration", "duration", reader)
                5 -> vehicle = nullableApiVehicleAdapter.fromJson(reader)
                6 -> details = nullableDetailsAdapter.fromJson(reader)
            }
        }
        reader.j()
        // A required key that is absent is only detected here, after the whole object has been
        // read.
        return ApiOfferedSolution.Hop(
            transportMode = transportMode
                ?: throw c_2.o("transportMode", "transport_mode", reader),
            from = from
                ?: throw c_2.o("from", "from", reader),
            to = to
                ?: throw c_2.o("to", "to", reader),
            track = track,
            duration = duration
                ?: throw c_2.o("duration", "duration", reader),
            vehicle = vehicle,
            details = details
        )
    }

    /**
     * value_ must not be null. A nullable hop needs the wrapping the message names.
     */
    override fun toJson(writer: s_2, value_: ApiOfferedSolution.Hop?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.e()
        writer.H("transport_mode")
        transportModeAdapter.toJson(writer, value_.transportMode)

        writer.H("from")
        apiLocationAdapter.toJson(writer, value_.from)

        writer.H("to")
        apiLocationAdapter.toJson(writer, value_.to)

        writer.H("track")
        nullableStringAdapter.toJson(writer, value_.track)

        writer.H("duration")
        intAdapter.toJson(writer, value_.duration)

        writer.H("vehicle")
        nullableApiVehicleAdapter.toJson(writer, value_.vehicle)

        writer.H("details")
        nullableDetailsAdapter.toJson(writer, value_.details)
        writer.s()
    }
}
