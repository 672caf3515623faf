/*
 * Converts ApiArea to and from a JSON object holding "type" and "coordinates", using the Moshi
 * instance passed in. The coordinates adapter is built once for the full four-level list type.
 * fromJson accepts the two keys in either order, skips any others, and requires both to be present
 * and non-null. toJson always writes both keys.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiAreaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiArea>() {
  /**
   * Index 0 is "type" and index 1 is "coordinates", matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "coordinates")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Double::class.javaObjectType gives the boxed Double, because a generic List type argument
   * cannot be the primitive double.
   */
  private val listOfListOfListOfListOfDoubleAdapter: JsonAdapter<List<List<List<List<Double>>>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Double::class.javaObjectType)))), emptySet(),
      "coordinates")

  override fun toString(): String = "GeneratedJsonAdapter(ApiArea)"

  override fun fromJson(reader: JsonReader): ApiArea {
    reader.beginObject()
    var type: String? = null
    var coordinates: List<List<List<List<Double>>>>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
        // A JSON null for the whole coordinates value is rejected here.
        1 -> coordinates = listOfListOfListOfListOfDoubleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the JSON fails here, separately from the explicit-null errors thrown
    // inside the loop.
    return ApiArea(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiArea?) {
    // Null input is refused, and callers can wrap the adapter with nullSafe to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("coordinates")
    listOfListOfListOfListOfDoubleAdapter.toJson(writer, value_.coordinates)
    writer.endObject()
  }
}
