/*
 * Converts ApiRideInquiryResponse.Constraints to and from a JSON object whose five snake_case keys
 * map to an area and four integer limits. Reading finds each key's position in the options table,
 * passes the value to a child adapter obtained from Moshi at construction, and builds the object
 * only after the whole JSON object is consumed. Writing emits the keys in the same fixed order.
 * Every property is nullable, so an absent key leaves null and nothing is checked beyond what the
 * child adapters do.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [ApiRideInquiryResponse.Constraints].
 */
public class ApiRideInquiryResponse_ConstraintsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiRideInquiryResponse.Constraints>() {
    /**
     * Order matters: selectName returns the index of the matched key, and the fromJson branches 0
     * to 4 depend on this exact sequence.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "area",
        "max_passengers",
        "max_wheelchairs",
        "max_walkers",
        "max_storage_spaces"
    )

    private val nullableApiAreaAdapter: JsonAdapter<ApiArea?> =
        moshi.adapter(
            ApiArea::class.java,
            emptySet(),
            "area"
        )

    /**
     * One adapter serves all four integer limits; it is nullable, so a JSON null gives a null
     * property instead of an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "maxPassengers"
        )

    /**
     * The text is 20 + 1 + 34 + 1 = 56 characters, which is why the builder capacity is 56.
     */
    override fun toString(): String =
        buildString(
            capacity = 56
        ) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ApiRideInquiryResponse.Constraints")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ApiRideInquiryResponse.Constraints {
        reader.beginObject()
        var area: ApiArea? = null
        var maxPassengers: Int? = null
        var maxWheelchairs: Int? = null
        var maxWalkers: Int? = null
        var maxStorageSpaces: Int? = null
        // If a key appears more than once, it is read each time and the last value wins.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // area
                    area = nullableApiAreaAdapter.fromJson(reader)
                }

                1 -> {
                    // maxPassengers
                    maxPassengers = nullableIntAdapter.fromJson(reader)
                }

                2 -> {
                    // maxWheelchairs
                    maxWheelchairs = nullableIntAdapter.fromJson(reader)
                }

                3 -> {
                    // maxWalkers
                    maxWalkers = nullableIntAdapter.fromJson(reader)
                }

                4 -> {
                    // maxStorageSpaces
                    maxStorageSpaces = nullableIntAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so skipName must come
                    // first; skipValue then discards the whole value, even a nested object or
                    // array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiRideInquiryResponse.Constraints(
            area = area,
            maxPassengers = maxPassengers,
            maxWheelchairs = maxWheelchairs,
            maxWalkers = maxWalkers,
            maxStorageSpaces = maxStorageSpaces
        )
    }

    /**
     * A null value is refused here; callers that need to write null wrap this adapter with
     * nullSafe(), which handles null before this method runs.
     */
    override fun toJson(writer: JsonWriter, constraints: ApiRideInquiryResponse.Constraints?) {
        if (constraints == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("area")
        // Null properties are passed on as null; the writer's serializeNulls setting decides
        // whether the key then appears with a null value or is dropped.
        nullableApiAreaAdapter.toJson(
            writer,
            constraints.area
        )
        writer.name("max_passengers")
        nullableIntAdapter.toJson(
            writer,
            constraints.maxPassengers
        )
        writer.name("max_wheelchairs")
        nullableIntAdapter.toJson(
            writer,
            constraints.maxWheelchairs
        )
        writer.name("max_walkers")
        nullableIntAdapter.toJson(
            writer,
            constraints.maxWalkers
        )
        writer.name("max_storage_spaces")
        nullableIntAdapter.toJson(
            writer,
            constraints.maxStorageSpaces
        )
        writer.endObject()
    }
}
