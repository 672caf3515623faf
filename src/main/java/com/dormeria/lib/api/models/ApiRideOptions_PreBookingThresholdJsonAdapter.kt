/*
 * Reads and writes the pre-booking threshold object, mapping the JSON keys min and max to the
 * minSeconds and maxSeconds integers. Both fields are required and non-null. A null value fails
 * while the object is being read, and a missing key fails when the value is built after the object
 * closes.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

@OptIn(ExperimentalStdlibApi::class)
public class ApiRideOptions_PreBookingThresholdJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiRideOptions.PreBookingThreshold>() {
  /**
   * Index 0 is min and index 1 is max, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "minSeconds")

  public override fun toString(): String =
      "GeneratedJsonAdapter(" + "ApiRideOptions.PreBookingThreshold" + ")"

  public override fun fromJson(reader: JsonReader): ApiRideOptions.PreBookingThreshold {
    // The locals are nullable so that a key not seen yet differs from any real integer, including
    // 0; for {"min":0,"max":600} the result holds 0 and 600.
    var minSeconds: Int? = null
    var maxSeconds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> minSeconds =
            intAdapter.fromJson(reader) ?: throw unexpectedNull("minSeconds", "min", reader)
        1 -> maxSeconds =
            intAdapter.fromJson(reader) ?: throw unexpectedNull("maxSeconds", "max", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiRideOptions.PreBookingThreshold(
        minSeconds = minSeconds ?: throw missingProperty("minSeconds", "min", reader),
        maxSeconds = maxSeconds ?: throw missingProperty("maxSeconds", "max", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiRideOptions.PreBookingThreshold?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min")
    intAdapter.toJson(writer, value_.minSeconds)
    writer.name("max")
    // The two integers are written as they stand, min first, with no comparison between them.
    intAdapter.toJson(writer, value_.maxSeconds)
    writer.endObject()
  }
}
