/*
 * Converts the Availability part of a ride inquiry response between JSON and its Kotlin object.
 * fromJson reads keys in any order into local nullables, skips unknown keys, and builds the object
 * only after endObject. toJson always writes both keys in a fixed order, delegating values to
 * adapters taken from the Moshi instance at construction.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class ApiRideInquiryResponse_AvailabilityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiRideInquiryResponse.Availability>() {

  /**
   * The wire name is snake_case "next_availability", unlike the Kotlin property nextAvailability;
   * toJson must write the same spelling.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("available", "next_availability")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "available")

  /**
   * The JSON form of the Instant is whatever the adapter registered for Instant in the given Moshi
   * instance produces and accepts.
   */
  private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      emptySet(), "nextAvailability")

  /**
   * 57 = "GeneratedJsonAdapter(" 21 + "ApiRideInquiryResponse.Availability" 35 + ")" 1.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ApiRideInquiryResponse.Availability").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiRideInquiryResponse.Availability {
    // Both locals start null so a key never read can be told apart from one that was read; a
    // duplicate key overwrites the earlier value.
    var available: Boolean? = null
    var nextAvailability: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // available never defaults to false; a null or missing value throws.
        0 -> available = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available",
            "available", reader)
        // A null or missing next_availability stays null.
        1 -> nextAvailability = nullableInstantAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing available is caught only here, after the whole object is read. For example,
    // {"next_availability":null} fails at this point, not inside the loop.
    return ApiRideInquiryResponse.Availability(
        available = available ?: throw Util.missingProperty("available", "available", reader),
        nextAvailability = nextAvailability
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiRideInquiryResponse.Availability?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("available")
    booleanAdapter.toJson(writer, value.available)
    writer.name("next_availability")
    nullableInstantAdapter.toJson(writer, value.nextAvailability)
    writer.endObject()
  }
}
