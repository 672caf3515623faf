/*
 * Converts ApiRatingRequest to and from a JSON object with snake_case keys, using adapters
 * obtained once from the supplied Moshi instance. fromJson accepts keys in any order: it matches
 * each key against options by index and keeps the values in local variables. It builds the object
 * only after endObject. toJson writes all nine keys in a fixed order. Only ride_version is
 * mandatory; the ratings and the comment may be absent or null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Composite adapter for JSON serialization of
 * [ApiRatingRequest]
 *
 */
public class ApiRatingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRatingRequest>() {

  public override fun toString(): String {
    // Capacity 38 is the exact length of the result: the prefix has 21 characters, the class name
    // 16, and the closing parenthesis 1.
    val builder = StringBuilder(38)
    builder.append("GeneratedJsonAdapter(")
        .append("ApiRatingRequest")
        .append(')')
    return builder.toString()
  }

  /**
   * Each name's position in this list is the number matched by fromJson's when branches, so
   * reordering or inserting a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ride_version",
      "ride_rating",
      "waiting_time_rating",
      "punctuality_rating",
      "driver_rating",
      "vehicle_rating",
      "service_rating",
      "vehicle_cleanliness_rating",
      "comment")

  /**
   * Serves only the non-nullable ride_version. The ratings use the boxed javaObjectType adapter
   * below so that a JSON null can come back as null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "rideVersion")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rideRating")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "comment")

  public override fun fromJson(reader: JsonReader): ApiRatingRequest {
    // All locals start as null, so after the loop a null rideVersion means the key never appeared.
    // A repeated key simply overwrites the earlier value.
    var rideVersion: Int? = null
    var rideRating: Int? = null
    var waitingTimeRating: Int? = null
    var punctualityRating: Int? = null
    var driverRating: Int? = null
    var vehicleRating: Int? = null
    var serviceRating: Int? = null
    var vehicleCleanlinessRating: Int? = null
    var comment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A ride_version that is present but null fails here with unexpectedNull. A key that is
        // absent is caught instead by missingProperty after the loop.
        0 -> rideVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideVersion",
            "ride_version", reader)
        // For the optional fields, a JSON null and an absent key both leave the value null.
        1 -> rideRating = nullableIntAdapter.fromJson(reader)
        2 -> waitingTimeRating = nullableIntAdapter.fromJson(reader)
        3 -> punctualityRating = nullableIntAdapter.fromJson(reader)
        4 -> driverRating = nullableIntAdapter.fromJson(reader)
        5 -> vehicleRating = nullableIntAdapter.fromJson(reader)
        6 -> serviceRating = nullableIntAdapter.fromJson(reader)
        7 -> vehicleCleanlinessRating = nullableIntAdapter.fromJson(reader)
        8 -> comment = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiRatingRequest(
        rideVersion = rideVersion ?: throw Util.missingProperty("rideVersion", "ride_version",
            reader),
        rideRating = rideRating,
        waitingTimeRating = waitingTimeRating,
        punctualityRating = punctualityRating,
        driverRating = driverRating,
        vehicleRating = vehicleRating,
        serviceRating = serviceRating,
        vehicleCleanlinessRating = vehicleCleanlinessRating,
        comment = comment)
  }

  public override fun toJson(writer: JsonWriter, value_: ApiRatingRequest?) {
    if (value_ == null) {
      // Calling this directly with null fails; wrapping the adapter with nullSafe() makes it write
      // a JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ride_version")
    intAdapter.toJson(writer, value_.rideVersion)
    writer.name("ride_rating")
    // A null rating is handed to the writer as a null value, and the writer's serializeNulls
    // setting decides whether the key is emitted.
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
    writer.name("vehicle_cleanliness_rating")
    nullableIntAdapter.toJson(writer, value_.vehicleCleanlinessRating)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }
}
