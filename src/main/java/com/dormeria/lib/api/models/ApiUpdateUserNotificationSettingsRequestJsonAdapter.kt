/*
 * Converts ApiUpdateUserNotificationSettingsRequest to and from a JSON object with one key,
 * channels, holding an array of strings. fromJson reads that key and skips all others, and it
 * requires the key to be present and non-null. toJson writes the key back.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiUpdateUserNotificationSettingsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdateUserNotificationSettingsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channels")

  /**
   * Types.newParameterizedType builds the List<String> type, so Moshi supplies a list adapter
   * whose elements go through its String adapter.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "channels")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("ApiUpdateUserNotificationSettingsRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ApiUpdateUserNotificationSettingsRequest {
    var channels: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> channels = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channels", "channels", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent channels key throws missingProperty after the whole object is read. An empty array
    // is accepted and gives an empty list.
    return ApiUpdateUserNotificationSettingsRequest(
        channels = channels ?: throw Util.missingProperty("channels", "channels", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiUpdateUserNotificationSettingsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channels")
    listOfStringAdapter.toJson(writer, value_.channels)
    writer.endObject()
  }
}
