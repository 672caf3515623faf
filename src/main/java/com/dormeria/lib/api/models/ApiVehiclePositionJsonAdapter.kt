/*
 * Converts ApiVehiclePosition to and from a JSON object with keys lat, lng and heading. lat and
 * lng are required and may not be null, while heading may be absent or null. Unknown keys are
 * skipped. toJson writes all three keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiVehiclePositionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiVehiclePosition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "heading")

  /**
   * One Double adapter is shared by lat and lng.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType,
      emptySet(), "lat")

  /**
   * The boxed Float type lets heading be read as null.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "heading")

  /**
   * The capacity 40 is 21 characters of prefix, 18 of type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ApiVehiclePosition").append(')') }

  public override fun fromJson(reader: JsonReader): ApiVehiclePosition {
    var lat: Double? = null
    var lng: Double? = null
    var heading: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either coordinate throws right away instead of being stored.
        0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        1 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
        2 -> heading = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // lat is checked before lng. For example, {"lat":1.0} fails naming lng, and heading stays null
    // when absent.
    return ApiVehiclePosition(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
        heading = heading
    )
  }

  public override fun toJson(writer: JsonWriter, value: ApiVehiclePosition?) {
    // Null input is refused; nullSafe() is needed to write null positions.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value.lng)
    writer.name("heading")
    nullableFloatAdapter.toJson(writer, value.heading)
    writer.endObject()
  }
}
