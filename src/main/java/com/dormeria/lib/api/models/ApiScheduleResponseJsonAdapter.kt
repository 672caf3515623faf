/*
 * Converts ApiScheduleResponse to and from JSON with Moshi. fromJson collects each matched key
 * into a local and builds the response once the object closes. It rejects a missing or null
 * transport_type, direction, name or scheduled_departure, while the other four keys are optional.
 * toJson writes all eight keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.Instant

public class ApiScheduleResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiScheduleResponse>() {
  /**
   * Index order here drives the branch numbers in fromJson. For example, index 7 is type, so
   * reordering one side alone sends values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transport_type", "direction",
      "name", "scheduled_departure", "scheduled_platform", "current_departure",
      "current_platform", "type")

  /**
   * All adapter lookups run at construction, so the given Moshi must resolve
   * ApiPublicTransportType and Instant, or building this class fails.
   */
  private val apiPublicTransportTypeAdapter: JsonAdapter<ApiPublicTransportType> =
      moshi.adapter(ApiPublicTransportType::class.java, emptySet(), "transportType")

  /**
   * Shared by direction and name. The required check comes from the throw in fromJson, not from
   * this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "direction")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      emptySet(), "scheduledDeparture")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "scheduledPlatform")

  /**
   * Uses the same Instant type lookup as instantAdapter, and only the Kotlin nullability differs.
   * Reading null for current_departure therefore rests on the adapter Moshi supplies.
   */
  private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      emptySet(), "currentDeparture")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApiScheduleResponse").append(')') }

  override fun fromJson(reader: JsonReader): ApiScheduleResponse {
    var transportType: ApiPublicTransportType? = null
    var direction: String? = null
    var name: String? = null
    var scheduledDeparture: Instant? = null
    var scheduledPlatform: String? = null
    var currentDeparture: Instant? = null
    var currentPlatform: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order, and a duplicate key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
            transportType = apiPublicTransportTypeAdapter.fromJson(reader) ?:
                throw unexpectedNull("transportType", "transport_type", reader)
        }
        1 -> {
            direction = stringAdapter.fromJson(reader) ?: throw unexpectedNull("direction",
                "direction", reader)
        }
        2 -> {
            name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        }
        3 -> {
            scheduledDeparture = instantAdapter.fromJson(reader) ?:
                throw unexpectedNull("scheduledDeparture", "scheduled_departure", reader)
        }
        4 -> scheduledPlatform = nullableStringAdapter.fromJson(reader)
        5 -> currentDeparture = nullableInstantAdapter.fromJson(reader)
        6 -> currentPlatform = nullableStringAdapter.fromJson(reader)
        7 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, hence skipName before skipValue. Unknown
          // keys are dropped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty takes the Kotlin name, then the JSON name; these differ for transportType
    // and scheduledDeparture. For example, a body with no scheduled_departure key throws here even
    // when every other required key is present.
    return ApiScheduleResponse(
      transportType = transportType ?: throw missingProperty("transportType", "transport_type",
          reader),
      direction = direction ?: throw missingProperty("direction", "direction", reader),
      name = name ?: throw missingProperty("name", "name", reader),
      scheduledDeparture = scheduledDeparture ?: throw missingProperty("scheduledDeparture",
          "scheduled_departure", reader),
      scheduledPlatform = scheduledPlatform,
      currentDeparture = currentDeparture,
      currentPlatform = currentPlatform,
      type = type,
    )
  }

  /**
   * Null optional fields are passed through as null, and the writer's serializeNulls setting
   * decides whether their names are emitted.
   */
  override fun toJson(writer: JsonWriter, value_: ApiScheduleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transport_type")
    apiPublicTransportTypeAdapter.toJson(writer, value_.transportType)
    writer.name("direction")
    stringAdapter.toJson(writer, value_.direction)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("scheduled_departure")
    instantAdapter.toJson(writer, value_.scheduledDeparture)
    writer.name("scheduled_platform")
    nullableStringAdapter.toJson(writer, value_.scheduledPlatform)
    writer.name("current_departure")
    nullableInstantAdapter.toJson(writer, value_.currentDeparture)
    writer.name("current_platform")
    nullableStringAdapter.toJson(writer, value_.currentPlatform)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
