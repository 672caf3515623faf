/*
 * Converts ApiRatingResponse to and from a JSON object with snake_case keys. fromJson matches keys
 * by index against options in any order, holds the values in locals until endObject, and then
 * builds the object. Only id is required, and it must be a non-null string; the six ratings may be
 * absent or null. toJson writes all seven keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Composite adapter for JSON serialization of
 * [ApiRatingResponse]
 *
 */
public class ApiRatingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRatingResponse>() {

  public override fun toString(): String {
    // 39 is the exact length of the result: the prefix has 21 characters, the class name 17, and
    // the closing parenthesis 1.
    val builder = StringBuilder(39)
    builder.append("GeneratedJsonAdapter(")
        .append("ApiRatingResponse")
        .append(')')
    return builder.toString()
  }

  /**
   * List position equals the branch number in fromJson. Keys not listed here, such as comment,
   * select -1 and are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "ride_rating",
      "waiting_time_rating",
      "punctuality_rating",
      "driver_rating",
      "vehicle_rating",
      "service_rating")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rideRating")

  public override fun fromJson(reader: JsonReader): ApiRatingResponse {
    var id: String? = null
    var rideRating: Int? = null
    var waitingTimeRating: Int? = null
    var punctualityRating: Int? = null
    var driverRating: Int? = null
    var vehicleRating: Int? = null
    var serviceRating: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null id throws unexpectedNull at once. An absent id is caught after the loop by
        // missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> rideRating = nullableIntAdapter.fromJson(reader)
        2 -> waitingTimeRating = nullableIntAdapter.fromJson(reader)
        3 -> punctualityRating = nullableIntAdapter.fromJson(reader)
        4 -> driverRating = nullableIntAdapter.fromJson(reader)
        5 -> vehicleRating = nullableIntAdapter.fromJson(reader)
        6 -> serviceRating = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If id appears more than once, the last value read is the one used.
    return ApiRatingResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        rideRating = rideRating,
        waitingTimeRating = waitingTimeRating,
        punctualityRating = punctualityRating,
        driverRating = driverRating,
        vehicleRating = vehicleRating,
        serviceRating = serviceRating)
  }

  public override fun toJson(writer: JsonWriter, value_: ApiRatingResponse?) {
    if (value_ == null) {
      // Direct calls with null fail; nullSafe() is needed to write a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("ride_rating")
    // Null ratings go to the writer as null values, and its serializeNulls setting decides whether
    // these keys appear.
    nullableIntAdapter.toJson(writer, value_.rideRating)
    writer.name("waiting_time_rating")
    nullableIntAdapter.toJson(writer, value_.waitingTimeRating)
    writer.name("punctuality_rating")
    nullableIntAdapter.toJson(writer, value_.punctualityRating)
    writer.name("driver_rating")
    nullableIntAdapter.toJson(writer, value_.driverRating)
    writer.name("vehicle_rating")
    nullableIntAdapter.toJson(writer, value_.vehicleRating)
    writer.name("service_rating")
    nullableIntAdapter.toJson(writer, value_.serviceRating)
    writer.endObject()
  }
}
