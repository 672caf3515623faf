package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiProviderNotificationSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProviderNotificationSettingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "notification_type", "channels")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "channels")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ApiProviderNotificationSettingsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ApiProviderNotificationSettingsResponse {
    var id: String? = null
    var notificationType: String? = null
    var channels: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> notificationType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationType", "notification_type", reader)
        2 -> channels = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channels", "channels", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiProviderNotificationSettingsResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        notificationType = notificationType ?: throw Util.missingProperty("notificationType", "notification_type", reader),
        channels = channels ?: throw Util.missingProperty("channels", "channels", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiProviderNotificationSettingsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("notification_type")
    stringAdapter.toJson(writer, value_.notificationType)
    writer.name("channels")
    listOfStringAdapter.toJson(writer, value_.channels)
    writer.endObject()
  }
}
