/*
 * Converts ApiPoint to and from a JSON object holding numeric lat and lng. fromJson matches keys
 * against a fixed options table, reads each number through Moshi's Double adapter and skips other
 * keys; toJson writes both fields in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiPointJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPoint>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "lat")

  public override fun toString(): String {
    return buildString(30) {
        append("GeneratedJsonAdapter(").append("ApiPoint").append(')')
      }
  }

  public override fun fromJson(reader: JsonReader): ApiPoint {
    var lat: Double? = null
    var lng: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options (0 for lat, 1 for lng) or -1 for any other
      // key; e.g. {"lat":1.5,"x":2,"lng":3} sets lat, skips x, then sets lng.
      when (reader.selectName(options)) {
        0 -> {
            lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
          }
        1 -> {
            lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    // Both fields are checked only after the object closes, so an absent key fails as a missing
    // property, while an explicit null has already failed as an unexpected null.
    reader.endObject()
    return ApiPoint(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lng = lng ?: throw Util.missingProperty("lng", "lng", reader)
    )

  }

  override fun toJson(writer: JsonWriter, value_: ApiPoint?) {
    // A null value is rejected rather than written as JSON null; callers that need null must use
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.endObject()
  }
}
