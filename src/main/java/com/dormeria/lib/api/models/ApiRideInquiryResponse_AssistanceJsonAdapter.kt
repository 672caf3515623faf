/*
 * Reads and writes ApiRideInquiryResponse.Assistance as a JSON object with title, text and href.
 * title and text share one non-null String adapter and must be present and non-null. href goes
 * through a nullable adapter, so it may be absent or null. fromJson gathers the values across the
 * object before building the Assistance, and toJson writes all three names in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRideInquiryResponse_AssistanceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiRideInquiryResponse.Assistance>() {

  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "href")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * This has the same String type as stringAdapter, but it is typed nullable, so a JSON null for
   * href is kept rather than raising an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "href")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ApiRideInquiryResponse.Assistance").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiRideInquiryResponse.Assistance {
    var title: String? = null
    var text: String? = null
    var href: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"title":"A","text":"B"} yields an Assistance with a null href, while
      // {"title":"A"} fails at construction for text.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        // There is no null check here, so a missing href and a null href both end as null.
        2 -> href = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of an unrecognized key, for example an extra "icon" field, is consumed and
          // dropped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiRideInquiryResponse.Assistance(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        href = href
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiRideInquiryResponse.Assistance?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("href")
    // href is handed to the nullable adapter even when it is null.
    nullableStringAdapter.toJson(writer, value.href)
    writer.endObject()
  }
}
