/*
 * Maps ApiDriver to and from JSON using the keys connected_vehicle_id and display_name. The two
 * keys need separate adapters because one is required and non-null while the other may be null.
 * fromJson gathers both keys in any order and skips unknown ones. After the object closes, it
 * fails if the vehicle id is missing. toJson always emits both keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter generated for ApiDriver class
 */
internal class ApiDriverJsonAdapter(moshi: Moshi) : JsonAdapter<ApiDriver>() {
    /**
     * The position of each name here sets the index that fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "connected_vehicle_id",
        "display_name"
    )
    /**
     * This is the non-null adapter, used only for connectedVehicleId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "connectedVehicleId"
    )
    /**
     * This adapter allows null, so display_name can be read as null without an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "displayName"
    )

    /**
     * 31 = 21 + 9 ("ApiDriver") + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApiDriver").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiDriver {
        var connectedVehicleId: String? = null
        var displayName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _temp = stringAdapter.fromJson(reader)
                    // An explicit null vehicle id fails here, while an absent one fails after the
                    // loop.
                    connectedVehicleId = _temp ?: throw Util.unexpectedNull(
                        "connectedVehicleId", "connected_vehicle_id", reader
                    )
                }
                // A null or missing display_name simply stays null.
                1 -> displayName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"display_name":"x"} throws for connected_vehicle_id, while {"connected_vehicle_id":"v"}
        // gives a null displayName.
        val _result = ApiDriver(
            connectedVehicleId =
            connectedVehicleId ?: throw Util.missingProperty(
                "connectedVehicleId",
                "connected_vehicle_id", reader
            ),
            displayName = displayName
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: ApiDriver?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connected_vehicle_id")
        stringAdapter.toJson(writer, value_.connectedVehicleId)
        writer.name("display_name")
        // A null displayName goes to the writer as a null value, whose output depends on the
        // writer's null settings.
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }
}
