/*
 * Converts ApiRideOptions to and from JSON, where passengers, destination_time_based_matching,
 * max_wheelchairs and max_walkers are required and prebooking_threshold is optional. fromJson
 * collects each value into a nullable local as keys arrive in any order. After endObject it builds
 * the object and throws through Util.missingProperty for any required key that never appeared. A
 * required key that is present but whose adapter returns null is rejected at once through
 * Util.unexpectedNull. toJson writes all five keys in a fixed order with the same child adapters.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ApiRideOptions].
 */
public class ApiRideOptionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiRideOptions>() {
    /**
     * These positions are what selectName returns and what the fromJson branches 0 to 4 expect, so
     * reordering the keys means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "passengers",
        "destination_time_based_matching",
        "max_wheelchairs",
        "max_walkers",
        "prebooking_threshold"
    )

    private val passengerAdapter: JsonAdapter<ApiRideOptions.Passenger> =
        moshi.adapter(
            ApiRideOptions.Passenger::class.java,
            emptySet(),
            "passengers"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "destinationTimeBasedMatching"
        )

    /**
     * Shared by max_wheelchairs and max_walkers; it is the non-null int adapter, unlike the
     * nullable threshold adapter below.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "maxWheelchairs"
        )

    private val nullablePreBookingThresholdAdapter: JsonAdapter<ApiRideOptions.PreBookingThreshold?> =
        moshi.adapter(
            ApiRideOptions.PreBookingThreshold::class.java,
            emptySet(),
            "preBookingThreshold"
        )

    /**
     * 20 + 1 + 14 + 1 = 36 characters, matching the capacity.
     */
    override fun toString(): String =
        buildString(
            capacity = 36
        ) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ApiRideOptions")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ApiRideOptions {
        reader.beginObject()
        // The locals are nullable even for required properties, so that a key not yet seen can be
        // told apart after the loop.
        var passengers: ApiRideOptions.Passenger? = null
        var destinationTimeBasedMatching: Boolean? = null
        var maxWheelchairs: Int? = null
        var maxWalkers: Int? = null
        var preBookingThreshold: ApiRideOptions.PreBookingThreshold? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // passengers
                    passengers = passengerAdapter.fromJson(reader)
                    // This check runs only when the key is present; a key that is absent
                    // altogether is caught after the loop.
                    if (passengers == null) throw Util.unexpectedNull("passengers", "passengers", reader)
                }

                1 -> {
                    // destinationTimeBasedMatching
                    destinationTimeBasedMatching = booleanAdapter.fromJson(reader)
                    if (destinationTimeBasedMatching == null) {
                        throw Util.unexpectedNull(
                            "destinationTimeBasedMatching",
                            "destination_time_based_matching",
                            reader
                        )
                    }
                }

                2 -> {
                    // maxWheelchairs
                    maxWheelchairs = intAdapter.fromJson(reader)
                    if (maxWheelchairs == null) throw Util.unexpectedNull("maxWheelchairs", "max_wheelchairs", reader)
                }

                3 -> {
                    // maxWalkers
                    maxWalkers = intAdapter.fromJson(reader)
                    if (maxWalkers == null) throw Util.unexpectedNull("maxWalkers", "max_walkers", reader)
                }

                4 -> {
                    // preBookingThreshold
                    preBookingThreshold = nullablePreBookingThresholdAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name has to be skipped first because selectName leaves an unmatched name
                    // unread; skipValue then drops the value along with any nesting.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"passengers":{...},"max_wheelchairs":1,"max_walkers":0} passes the loop, but
        // destinationTimeBasedMatching is still null here. Its elvis branch throws missingProperty
        // naming destinationTimeBasedMatching and destination_time_based_matching.
        // preBookingThreshold has no check and may stay null.
        return ApiRideOptions(
            passengers = passengers ?: throw Util.missingProperty("passengers", "passengers", reader),
            destinationTimeBasedMatching = destinationTimeBasedMatching
                ?: throw Util.missingProperty(
                    "destinationTimeBasedMatching",
                    "destination_time_based_matching",
                    reader
                ),
            maxWheelchairs = maxWheelchairs ?: throw Util.missingProperty(
                "maxWheelchairs",
                "max_wheelchairs",
                reader
            ),
            maxWalkers = maxWalkers ?: throw Util.missingProperty("maxWalkers", "max_walkers", reader),
            preBookingThreshold = preBookingThreshold
        )
    }

    /**
     * Inside this method the name options refers to the ApiRideOptions parameter, which shadows
     * the key table field. A null parameter is refused; nullSafe() is the way to write null.
     */
    override fun toJson(writer: JsonWriter, options: ApiRideOptions?) {
        if (options == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passengers")
        passengerAdapter.toJson(
            writer,
            options.passengers
        )
        writer.name("destination_time_based_matching")
        booleanAdapter.toJson(
            writer,
            options.destinationTimeBasedMatching
        )
        writer.name("max_wheelchairs")
        intAdapter.toJson(
            writer,
            options.maxWheelchairs
        )
        writer.name("max_walkers")
        intAdapter.toJson(
            writer,
            options.maxWalkers
        )
        writer.name("prebooking_threshold")
        // Only the threshold can be null; the writer's serializeNulls setting decides whether it
        // is then written as a null value or left out.
        nullablePreBookingThresholdAdapter.toJson(
            writer,
            options.preBookingThreshold
        )
        writer.endObject()
    }
}
