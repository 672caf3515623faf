/*
 * Converts ApiAnnouncement values to and from JSON objects with Moshi, mapping snake_case JSON
 * keys to the Kotlin properties. The per-type adapters are fetched from the Moshi instance once,
 * at construction, and reused on every call. fromJson accepts the keys in any order and stores
 * each value in a local nullable slot. Only after the whole object has been consumed does it build
 * the announcement. toJson writes all ten keys in a fixed order. Every field except
 * additional_information_url must be present and non-null when reading.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class ApiAnnouncementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAnnouncement>() {
  /**
   * selectName returns the position of a key in this list, and the when branches in fromJson match
   * on those positions, so the two must stay in step. For example, "severity" is index 5, and
   * reordering only this list would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "text",
      "starts_at", "ends_at", "severity", "created_at", "updated_at",
      "show_on_every_app_start", "additional_information_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * One Instant adapter serves all four timestamp fields, so how they are parsed and written
   * depends on the Instant adapter registered with the Moshi instance.
   */
  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "startsAt")

  private val severityAdapter: JsonAdapter<ApiAnnouncement.Severity> =
      moshi.adapter(ApiAnnouncement.Severity::class.java, emptySet(), "severity")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "showOnEveryAppStart")

  /**
   * Because the adapter's type is nullable, a JSON null for additional_information_url is accepted
   * here, not rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "additionalInformationUrl")

  override fun toString(): String = "GeneratedJsonAdapter(ApiAnnouncement)"

  override fun fromJson(reader: JsonReader): ApiAnnouncement {
    reader.beginObject()
    // Every slot starts null, so after the loop a null means that key never appeared, or, for the
    // URL only, that it was null.
    var id: String? = null
    var title: String? = null
    var text: String? = null
    var startsAt: Instant? = null
    var endsAt: Instant? = null
    var severity: ApiAnnouncement.Severity? = null
    var createdAt: Instant? = null
    var updatedAt: Instant? = null
    var showOnEveryAppStart: Boolean? = null
    var additionalInformationUrl: String? = null
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails right here, with an error naming both
        // the Kotlin property and the JSON key.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> text = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("text", "text", reader)
        3 -> startsAt = instantAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("startsAt", "starts_at", reader)
        4 -> endsAt = instantAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("endsAt", "ends_at", reader)
        5 -> severity = severityAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("severity", "severity", reader)
        6 -> createdAt = instantAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
        7 -> updatedAt = instantAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
        8 -> showOnEveryAppStart = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("showOnEveryAppStart", "show_on_every_app_start", reader)
        // There is no null check, so a null value and an absent key both leave the URL null.
        9 -> additionalInformationUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the
          // reader is left at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared fails here with missingProperty, which is a different
    // error from the explicit-null case inside the loop.
    return ApiAnnouncement(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        startsAt = startsAt ?: throw Util.missingProperty("startsAt", "starts_at", reader),
        endsAt = endsAt ?: throw Util.missingProperty("endsAt", "ends_at", reader),
        severity = severity ?: throw Util.missingProperty("severity", "severity", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        showOnEveryAppStart = showOnEveryAppStart ?: throw
            Util.missingProperty("showOnEveryAppStart", "show_on_every_app_start", reader),
        additionalInformationUrl = additionalInformationUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiAnnouncement?) {
    // A null announcement is refused rather than written; per the message, callers needing null
    // output wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("starts_at")
    instantAdapter.toJson(writer, value_.startsAt)
    writer.name("ends_at")
    instantAdapter.toJson(writer, value_.endsAt)
    writer.name("severity")
    severityAdapter.toJson(writer, value_.severity)
    writer.name("created_at")
    instantAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    instantAdapter.toJson(writer, value_.updatedAt)
    writer.name("show_on_every_app_start")
    booleanAdapter.toJson(writer, value_.showOnEveryAppStart)
    // The URL key is named even when its value is null, and the nullable adapter then writes the
    // null value.
    writer.name("additional_information_url")
    nullableStringAdapter.toJson(writer, value_.additionalInformationUrl)
    writer.endObject()
  }
}
