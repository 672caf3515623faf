/*
 * Converts ApiAvatar to and from JSON by reading a single optional versions key and delegating its
 * value to the Versions adapter that Moshi resolves. Unknown keys are skipped, and the output
 * always contains the versions key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ApiAvatarJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiAvatar>() {
  private val options: Options = Options.of("versions")

  /**
   * The adapter is typed as nullable, so a JSON null for versions is accepted.
   */
  private val versionsAdapter: JsonAdapter<ApiAvatar.Versions?> = moshi.adapter(ApiAvatar.Versions::class.java,
      emptySet(), "versions")

  public override fun fromJson(reader: JsonReader): ApiAvatar {
    var versions: ApiAvatar.Versions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> versions = versionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} parses to an avatar whose versions is null.
    return ApiAvatar(
        versions = versions
    )
  }

  public override fun toJson(writer: JsonWriter, value: ApiAvatar?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("versions")
    // A null versions value is passed to the nullable delegate. Whether the key then appears with
    // null depends on the writer's serializeNulls setting.
    versionsAdapter.toJson(writer, value.versions)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ApiAvatar").append(')')
    }
}
