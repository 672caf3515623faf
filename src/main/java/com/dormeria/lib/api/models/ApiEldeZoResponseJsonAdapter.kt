/*
 * Converts ApiEldeZoResponse to and from a JSON object with Moshi, using snake_case keys. When
 * reading, it matches each key against a fixed options table and decodes the value with one of
 * several delegate adapters built from the shared Moshi instance. It keeps the values in local
 * variables and builds the response only after the whole object has been read. When writing, it
 * emits all eight keys in one fixed order through the same delegates.
 */
package com.dormeria.lib.api.models

import com.dormeria.lib.api.models.ApiEldeZoResponse.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant
import java.time.LocalDate

internal class ApiEldeZoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiEldeZoResponse>() {

    /**
     * selectName returns the position of a key in this list, and the when branches in fromJson are
     * numbered to match, so reordering or inserting names here silently sends values to the wrong
     * fields.
     */
    private val options: Options = Options.of(
        "id", "created_at", "updated_at", "base_ride_id", "additional_dates",
        "processing_finished_at", "rides", "results"
    )

    /**
     * This one String adapter serves both id and base_ride_id; the trailing name only labels
     * Moshi's lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "id"
    )

    /**
     * Both nullable Instant fields, created_at and processing_finished_at, share this adapter, so
     * an explicit JSON null is stored as null instead of raising an error.
     */
    private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter<Instant?>(
        Instant::class.java, emptySet(),
        "createdAt"
    )

    /**
     * Used only for updated_at, where a null result is rejected by fromJson.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter<Instant>(
        Instant::class.java, emptySet(),
        "updatedAt"
    )

    private val listOfLocalDateAdapter: JsonAdapter<List<LocalDate>> =
        moshi.adapter<List<LocalDate>>(
            Types.newParameterizedType(List::class.java, LocalDate::class.java),
            emptySet(), "additionalDates"
        )

    private val listOfApiRideResponseAdapter: JsonAdapter<List<ApiRideResponse>> =
        moshi.adapter<List<ApiRideResponse>>(
            Types.newParameterizedType(List::class.java, ApiRideResponse::class.java),
            emptySet(), "rides"
        )

    private val listOfResultAdapter: JsonAdapter<List<Result>> = moshi.adapter<List<Result>>(
        Types.newParameterizedType(List::class.java, Result::class.java),
        emptySet(), "results"
    )

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ApiEldeZoResponse").append(')')
    }

    /**
     * Each local starts as null and is filled as its key appears; if a key occurs twice, the later
     * value wins.
     */
    override fun fromJson(reader: JsonReader): ApiEldeZoResponse {
        reader.beginObject()

        var id: String? = null
        var createdAt: Instant? = null
        var updatedAt: Instant? = null
        var baseRideId: String? = null
        var additionalDates: List<LocalDate>? = null
        var processingFinishedAt: Instant? = null
        var rides: List<ApiRideResponse>? = null
        var results: List<Result>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while an absent key is
                // caught after the loop by missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )

                1 -> createdAt = nullableInstantAdapter.fromJson(reader)

                2 -> updatedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updatedAt", "updated_at",
                    reader
                )

                3 -> baseRideId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "baseRideId",
                    "base_ride_id", reader
                )

                4 -> additionalDates = listOfLocalDateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "additionalDates", "additional_dates", reader
                    )

                5 -> processingFinishedAt = nullableInstantAdapter.fromJson(reader)

                6 -> rides = listOfApiRideResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rides", "rides", reader
                )

                7 -> results = listOfResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "results", "results", reader
                )
                -1 -> {
                    // Unknown keys give -1; skipping both the name and the value keeps the reader
                    // on the next key, so extra server fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields that are still null mean their key never appeared; for example, an
        // object without "rides" throws missingProperty("rides", "rides"), even when every other
        // key is present.
        return ApiEldeZoResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            createdAt = createdAt,
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
            baseRideId = baseRideId ?: throw Util.missingProperty(
                "baseRideId",
                "base_ride_id", reader
            ),
            additionalDates = additionalDates ?: throw Util.missingProperty(
                "additionalDates", "additional_dates", reader
            ),
            processingFinishedAt = processingFinishedAt,
            rides = rides ?: throw Util.missingProperty(
                "rides", "rides",
                reader
            ),
            results = results ?: throw Util.missingProperty(
                "results", "results",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiEldeZoResponse?) {
        if (value_ == null) {
            // A null top-level value is refused here; callers must wrap the adapter with
            // nullSafe() to write null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in this fixed order no matter what order they were read in; whether the
        // null optional instants appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("created_at")
        nullableInstantAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        instantAdapter.toJson(writer, value_.updatedAt)
        writer.name("base_ride_id")
        stringAdapter.toJson(writer, value_.baseRideId)
        writer.name("additional_dates")
        listOfLocalDateAdapter.toJson(writer, value_.additionalDates)
        writer.name("processing_finished_at")
        nullableInstantAdapter.toJson(writer, value_.processingFinishedAt)
        writer.name("rides")
        listOfApiRideResponseAdapter.toJson(writer, value_.rides)
        writer.name("results")
        listOfResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
