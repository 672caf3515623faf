/*
 * Converts ApiRideResponse.Route to and from a JSON object whose only known key, track, may be
 * absent or null. Both cases yield a null track. The track object itself is delegated to an
 * ApiTrack adapter looked up from Moshi.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "ktlint:standard:no-blank-line-before-rbrace")
internal class ApiRideResponse_RouteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiRideResponse.Route>() {
  private val options: JsonReader.Options = JsonReader.Options.of("track")

  private val nullableApiTrackAdapter: JsonAdapter<ApiTrack?> =
    moshi.adapter(ApiTrack::class.java, emptySet(), "track")

  override fun toString(): String =
    buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiRideResponse.Route").append(')')
    }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ApiRideResponse.Route {
    var track: ApiTrack? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, unlike the required fields in the other adapters, so a null
        // value and a missing key are treated alike.
        0 -> track = nullableApiTrackAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    return ApiRideResponse.Route(
      track = track,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: ApiRideResponse.Route?,
  ): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // The key is written even when track is null; whether null is actually emitted depends on the
    // writer's serializeNulls setting.
    writer.name("track")
    nullableApiTrackAdapter.toJson(writer, value_.track)

    writer.endObject()
  }
}
