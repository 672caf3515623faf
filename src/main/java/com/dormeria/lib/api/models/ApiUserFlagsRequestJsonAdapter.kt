/*
 * Converts ApiUserFlagsRequest to and from a JSON object with snake_case keys. fromJson reads the
 * keys in any order into local nullable holders, using each key's position in options to pick a
 * branch. After the object closes it builds the result: version is required, and the three boolean
 * flags stay null when absent or null. toJson writes all four keys in a fixed order. The delegate
 * adapters are looked up once, in the constructor, from the Moshi instance passed in.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiUserFlagsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUserFlagsRequest>() {
  /**
   * The order of these names sets the indexes that fromJson matches on: 0 is version and 3 is
   * analytics_tracking.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "terms_accepted",
      "minimum_age_confirmed", "analytics_tracking")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "version")

  /**
   * A single boxed Boolean adapter serves all three flags, so a JSON null can be read back as a
   * Kotlin null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "termsAccepted")

  /**
   * The capacity 41 is the exact length of the result: 21 characters of prefix, 19 of type name
   * and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApiUserFlagsRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ApiUserFlagsRequest {
    var version: Int? = null
    var termsAccepted: Boolean? = null
    var minimumAgeConfirmed: Boolean? = null
    var analyticsTracking: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched option's index, or -1 for a name not in options.
      when (reader.selectName(options)) {
        // A version that is present but JSON null fails here, while an absent version fails later
        // at missingProperty.
        0 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
            reader)
        1 -> termsAccepted = nullableBooleanAdapter.fromJson(reader)
        2 -> minimumAgeConfirmed = nullableBooleanAdapter.fromJson(reader)
        3 -> analyticsTracking = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only version is checked for absence; the flags are passed through even when null.
    return ApiUserFlagsRequest(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        termsAccepted = termsAccepted,
        minimumAgeConfirmed = minimumAgeConfirmed,
        analyticsTracking = analyticsTracking
    )
  }

  public override fun toJson(writer: JsonWriter, value: ApiUserFlagsRequest?) {
    // This adapter does not accept null; wrapping it with nullSafe() lets null values be written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    intAdapter.toJson(writer, value.version)
    writer.name("terms_accepted")
    nullableBooleanAdapter.toJson(writer, value.termsAccepted)
    writer.name("minimum_age_confirmed")
    nullableBooleanAdapter.toJson(writer, value.minimumAgeConfirmed)
    writer.name("analytics_tracking")
    nullableBooleanAdapter.toJson(writer, value.analyticsTracking)
    writer.endObject()
  }
}
