/*
 * Converts ApiEldeZoResponse.Result to and from JSON with Moshi. fromJson reads the object key by
 * key into locals, matching each name through options, and builds the Result once the object
 * closes. toJson writes all seven keys in one fixed order. Only processed and ride_date are
 * required.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.LocalDate

public class ApiEldeZoResponse_ResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiEldeZoResponse.Result>() {
  /**
   * Each name's index here is its branch number in fromJson, so this list and the when branches
   * must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("processed", "ride_date",
      "ride_id", "ride_create_success", "ride_create_error_code", "booking_success",
      "booking_error_code")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "processed")

  /**
   * The given Moshi must supply a LocalDate adapter. The lookup runs at construction, so a missing
   * one fails here rather than during a parse.
   */
  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "rideDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rideId")

  /**
   * Looked up with the boxed Boolean type, unlike booleanAdapter, so JSON null can come back as
   * null for the two success fields.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "rideCreateSuccess")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ApiEldeZoResponse.Result").append(')') }

  /**
   * Example: {"processed":true,"ride_date":d,"x":1} hits indexes 0 and 1, skips x, and yields a
   * Result whose five optional fields are null. If a key repeats, its last value is kept.
   */
  override fun fromJson(reader: JsonReader): ApiEldeZoResponse.Result {
    var processed: Boolean? = null
    var rideDate: LocalDate? = null
    var rideId: String? = null
    var rideCreateSuccess: Boolean? = null
    var rideCreateErrorCode: String? = null
    var bookingSuccess: Boolean? = null
    var bookingErrorCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            processed = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("processed",
                "processed", reader)
        }
        1 -> {
            rideDate = localDateAdapter.fromJson(reader) ?: throw unexpectedNull("rideDate",
                "ride_date", reader)
        }
        // An absent key and an explicit null both leave rideId null, so the Result cannot tell
        // them apart.
        2 -> rideId = nullableStringAdapter.fromJson(reader)
        3 -> rideCreateSuccess = nullableBooleanAdapter.fromJson(reader)
        4 -> rideCreateErrorCode = nullableStringAdapter.fromJson(reader)
        5 -> bookingSuccess = nullableBooleanAdapter.fromJson(reader)
        6 -> bookingErrorCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After -1 the name is still unread, so it must be skipped before its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared throws missingProperty here. A required key seen as null
    // already threw unexpectedNull inside the loop.
    return ApiEldeZoResponse.Result(
      processed = processed ?: throw missingProperty("processed", "processed", reader),
      rideDate = rideDate ?: throw missingProperty("rideDate", "ride_date", reader),
      rideId = rideId,
      rideCreateSuccess = rideCreateSuccess,
      rideCreateErrorCode = rideCreateErrorCode,
      bookingSuccess = bookingSuccess,
      bookingErrorCode = bookingErrorCode,
    )
  }

  /**
   * Unknown input keys are not kept. Whether null optional fields appear depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ApiEldeZoResponse.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("processed")
    booleanAdapter.toJson(writer, value_.processed)
    writer.name("ride_date")
    localDateAdapter.toJson(writer, value_.rideDate)
    writer.name("ride_id")
    nullableStringAdapter.toJson(writer, value_.rideId)
    writer.name("ride_create_success")
    nullableBooleanAdapter.toJson(writer, value_.rideCreateSuccess)
    writer.name("ride_create_error_code")
    nullableStringAdapter.toJson(writer, value_.rideCreateErrorCode)
    writer.name("booking_success")
    nullableBooleanAdapter.toJson(writer, value_.bookingSuccess)
    writer.name("booking_error_code")
    nullableStringAdapter.toJson(writer, value_.bookingErrorCode)
    writer.endObject()
  }
}
