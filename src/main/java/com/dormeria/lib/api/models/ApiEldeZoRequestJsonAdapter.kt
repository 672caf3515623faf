/*
 * Converts ApiEldeZoRequest to and from a JSON object with one required key, additional_dates. The
 * list of dates is read and written through a single list adapter obtained from the Moshi instance
 * passed in, so the date format on the wire is whatever that adapter produces. Unknown keys are
 * skipped on read, and the object is built only after the whole JSON object has been consumed.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDate

@Suppress("DEPRECATION", "ktlint:standard:no-blank-line-before-rbrace")
internal class ApiEldeZoRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiEldeZoRequest>() {
  /**
   * Index 0 from selectName maps to additional_dates; any other key returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("additional_dates")

  private val listOfLocalDateAdapter: JsonAdapter<List<LocalDate>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, LocalDate::class.java), emptySet(), "additionalDates")

  override fun toString(): String =
    buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiEldeZoRequest").append(')')
    }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ApiEldeZoRequest {
    var additionalDates: List<LocalDate>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent key is caught after the loop; a
        // repeated key keeps the last value read.
        0 -> additionalDates = listOfLocalDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("additionalDates", "additional_dates", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    // When the key is missing, construction throws missingProperty rather than defaulting to an
    // empty list.
    return ApiEldeZoRequest(
      additionalDates = additionalDates ?: throw Util.missingProperty("additionalDates", "additional_dates", reader),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: ApiEldeZoRequest?,
  ): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("additional_dates")
    listOfLocalDateAdapter.toJson(writer, value_.additionalDates)

    writer.endObject()
  }
}
