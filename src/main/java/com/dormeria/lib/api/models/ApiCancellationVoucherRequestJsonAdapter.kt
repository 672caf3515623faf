/*
 * Converts ApiCancellationVoucherRequest to and from a JSON object holding a single required
 * integer, ride_version. fromJson ignores every other key and fails if ride_version is null or
 * absent. toJson writes only that one key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiCancellationVoucherRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiCancellationVoucherRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ride_version")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "rideVersion",
        )

    /**
     * 51 = 21 characters for "GeneratedJsonAdapter(" + 29 for the class name + 1 for ")".
     */
    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("ApiCancellationVoucherRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiCancellationVoucherRequest {
        var rideVersion: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here, naming both the Kotlin property and the JSON key;
                // a repeated key keeps its last value.
                0 ->
                    rideVersion =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rideVersion", "ride_version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs after endObject, so the whole object has been consumed before
        // it fails.
        return ApiCancellationVoucherRequest(
            rideVersion = rideVersion ?: throw Util.missingProperty("rideVersion", "ride_version", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiCancellationVoucherRequest?,
    ) {
        // Writing needs a non-null value; null support comes only from wrapping this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output is always exactly one key, for example {"ride_version":3} for rideVersion =
        // 3.
        writer.beginObject()
        writer.name("ride_version")
        intAdapter.toJson(writer, value_.rideVersion)
        writer.endObject()
    }
}
