/*
 * Reads and writes ApiCancellationRequest as a JSON object keyed by snake_case names, where
 * ride_version is required and both string fields are optional. fromJson fills three locals from
 * whatever keys appear, in any order. It then checks only rideVersion before building the object.
 * toJson always writes all three names in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiCancellationRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiCancellationRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ride_version",
            "code",
            "cancellation_statement_id",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "rideVersion",
        )

    /**
     * A single nullable adapter serves both code and cancellation_statement_id, even though it is
     * created with the name "code".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code",
        )

    /**
     * 44 = 21 characters for "GeneratedJsonAdapter(" + 22 for "ApiCancellationRequest" + 1 for
     * ")".
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("ApiCancellationRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiCancellationRequest {
        var rideVersion: Int? = null
        var code: String? = null
        var cancellationStatementId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null ride_version throws immediately, while a missing one is caught only after
                // endObject.
                0 ->
                    rideVersion =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rideVersion", "ride_version", reader)
                // For both string fields, an absent key and an explicit null each leave the
                // property null, so the result cannot tell them apart.
                1 -> code = nullableStringAdapter.fromJson(reader)
                2 -> cancellationStatementId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only rideVersion is checked here; the string fields pass through whatever was read, null
        // included.
        return ApiCancellationRequest(
            rideVersion = rideVersion ?: throw Util.missingProperty("rideVersion", "ride_version", reader),
            code = code,
            cancellationStatementId = cancellationStatementId,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiCancellationRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ride_version")
        intAdapter.toJson(writer, value_.rideVersion)
        // When code is null, the writer's serializeNulls setting decides whether the "code" key
        // appears in the output at all.
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("cancellation_statement_id")
        nullableStringAdapter.toJson(writer, value_.cancellationStatementId)
        writer.endObject()
    }
}
