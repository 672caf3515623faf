/*
 * Converts ApiOfferedSolution to and from a JSON object with the keys type, id, bookable, fare and
 * hops, passing each value to an adapter taken from the Moshi instance once at construction.
 * fromJson gathers fields into local nullable variables while it scans the object and builds the
 * model only after endObject. A required key that is missing is therefore reported at the end,
 * while an explicit JSON null is reported at its key. toJson writes all five keys in a fixed order
 * and rejects a null top-level value.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types


import com.squareup.moshi.internal.Util

class ApiOfferedSolutionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOfferedSolution>() {
    /**
     * selectName returns the position of a matched key in this list, or -1 for any other key, so
     * this order must match the branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "type",
        "id",
        "bookable",
        "fare",
        "hops"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "bookable")

    private val nullableApiFareResponseAdapter: JsonAdapter<ApiFareResponse?> =
        moshi.adapter(ApiFareResponse::class.java, emptySet(), "fare")

    /**
     * Hops are read as a List parameterized with Hop, so each element goes through the adapter
     * Moshi supplies for that type.
     */
    private val listOfHopAdapter: JsonAdapter<List<ApiOfferedSolution.Hop>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiOfferedSolution.Hop::class.java),
        emptySet(),
        "hops"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferedSolution)"
    }

    override fun fromJson(reader: JsonReader): ApiOfferedSolution {
        var type: String? = null
        var id: String? = null
        var bookable: Boolean? = null
        var fare: ApiFareResponse? = null
        var hops: List<ApiOfferedSolution.Hop>? = null

        reader.beginObject()
        // Unknown keys are skipped with their values, and a repeated key overwrites the earlier
        // value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> bookable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bookable", "bookable", reader)
                // Only fare may be null here, and an explicit null and an absent key both leave it
                // null.
                3 -> fare = nullableApiFareResponseAdapter.fromJson(reader)
                4 -> hops = listOfHopAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hops", "hops", reader)
            }
        }
        reader.endObject()
        return ApiOfferedSolution(
            type = type
                ?: throw Util.missingProperty("type", "type", reader),
            id = id
                ?: throw Util.missingProperty("id", "id", reader),
            bookable = bookable
                ?: throw Util.missingProperty("bookable", "bookable", reader),
            fare = fare,
            hops = hops
                ?: throw Util.missingProperty("hops", "hops", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiOfferedSolution?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("bookable")
        booleanAdapter.toJson(writer, value_.bookable)

        writer.name("fare")
        nullableApiFareResponseAdapter.toJson(writer, value_.fare)

        writer.name("hops")
        listOfHopAdapter.toJson(writer, value_.hops)
        writer.endObject()
    }
}
