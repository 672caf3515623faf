/*
 * Converts ApiCalculateNewFareRequest to and from a JSON object with a single "passengers" array,
 * and hands each element to whatever adapter Moshi supplies for ApiPassengerSelectionRequest.
 * fromJson reads keys in any order and keeps the last value of a repeated key. It checks for a
 * missing field only after the whole object has been consumed.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ApiCalculateNewFareRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiCalculateNewFareRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("passengers")

    /**
     * Built once per adapter instance from the Moshi passed in, so element conversion follows the
     * adapter registered there for ApiPassengerSelectionRequest.
     */
    private val listOfApiPassengerSelectionRequestAdapter:
        JsonAdapter<List<ApiPassengerSelectionRequest>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ApiPassengerSelectionRequest::class.java,
            ),
            emptySet(),
            "passengers",
        )

    /**
     * The capacity of 48 matches the result length exactly: 21 characters for
     * "GeneratedJsonAdapter(", 26 for the class name and 1 for ")".
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("ApiCalculateNewFareRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiCalculateNewFareRequest {
        var passengers: List<ApiPassengerSelectionRequest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index on a match and -1 otherwise, and does not
            // consume a name it fails to match.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here instead of leaving the list null.
                0 ->
                    passengers =
                        listOfApiPassengerSelectionRequestAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("passengers", "passengers", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is reported here, after endObject, so the reader has already passed the
        // end of the object when it fails.
        return ApiCalculateNewFareRequest(
            passengers = passengers ?: throw Util.missingProperty("passengers", "passengers", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiCalculateNewFareRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passengers")
        listOfApiPassengerSelectionRequestAdapter.toJson(writer, value_.passengers)
        writer.endObject()
    }
}
