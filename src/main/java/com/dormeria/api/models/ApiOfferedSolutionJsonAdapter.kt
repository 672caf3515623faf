package com.dormeria.api.models

import com.squareup.moshi.h_2
import com.squareup.moshi.m_2
import com.squareup.moshi.s_2
import com.squareup.moshi.v_2
import com.squareup.moshi.z_2

import ey.v0_2

import lp.c_2

/**
 * Reads and writes ApiOfferedSolution. Type, id, bookable and hops are required, and fare is
 * optional.
 */
class ApiOfferedSolutionJsonAdapter(moshi: v_2) : h_2<ApiOfferedSolution>() {
    /**
     * Positions here must match the when branches in fromJson, where 0 is "type" and 4 is "hops".
     * Reordering or inserting a name shifts every index.
     */
    private val options = m_2.b_2.a(
        "type",
        "id",
        "bookable",
        "fare",
        "hops"
    )

    private val stringAdapter: h_2<String> = moshi.f(String::class.java, v0_2.d(), "type")

    private val booleanAdapter: h_2<Boolean> = moshi.f(Boolean::class.java, v0_2.d(), "bookable")

    private val nullableApiFareResponseAdapter: h_2<ApiFareResponse?> =
        moshi.f(ApiFareResponse::class.java, v0_2.d(), "fare")

    private val listOfHopAdapter: h_2<List<ApiOfferedSolution.Hop>> = moshi.f(
        z_2.j(List::class.java, ApiOfferedSolution.Hop::class.java),
        v0_2.d(),
        "hops"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferedSolution)"
    }

    override fun fromJson(reader: m_2): ApiOfferedSolution {
        var type: String? = null
        var id: String? = null
        var bookable: Boolean? = null
        var fare: ApiFareResponse? = null
        var hops: List<ApiOfferedSolution.Hop>? = null

        reader.c()
        while (reader.n()) {
            // A key not in options gives -1 and sets no field, so an unknown key never fails
            // parsing.
            when (reader.u0(options)) {
                -1 -> {
                    reader.C0()
                    reader.G0()
                }
                // An explicit null for a required key throws at once. A missing key is only
                // detected after the object ends.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw c_2.w("type", "type", reader)
                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw c_2.w("id", "id", reader)
                2 -> bookable = booleanAdapter.fromJson(reader)
                    ?: throw c_2.w("bookable", "bookable", reader)
                // A null fare and an absent fare both leave fare as null.
                3 -> fare = nullableApiFareResponseAdapter.fromJson(reader)
                4 -> hops = listOfHopAdapter.fromJson(reader)
                    ?: throw c_2.w("hops", "hops", reader)
            }
        }
        reader.j()
        // Any required field still null here never appeared in the object. The error names both
        // the property and the JSON key.
        return ApiOfferedSolution(
            type = type
                ?: throw c_2.o("type", "type", reader),
            id = id
                ?: throw c_2.o("id", "id", reader),
            bookable = bookable
                ?: throw c_2.o("bookable", "bookable", reader),
            fare = fare,
            hops = hops
                ?: throw c_2.o("hops", "hops", reader)
        )
    }

    override fun toJson(writer: s_2, value_: ApiOfferedSolution?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.e()
        writer.H("type")
        stringAdapter.toJson(writer, value_.type)

        writer.H("id")
        stringAdapter.toJson(writer, value_.id)

        writer.H("bookable")
        booleanAdapter.toJson(writer, value_.bookable)

        // Every key is always written, including fare when it is null.
        writer.H("fare")
        nullableApiFareResponseAdapter.toJson(writer, value_.fare)

        writer.H("hops")
        listOfHopAdapter.toJson(writer, value_.hops)
        writer.s()
    }
}
