/*
 * Reads and writes ApiPassengerSelectionRequest as a JSON object through Moshi. The key table maps
 * type, options, first_name and last_name to positions 0 to 3. Each value goes to one of three
 * adapters: a plain string adapter for the required type, a List<ApiOption> adapter, and a
 * nullable string adapter shared by both names. The list adapter is built with
 * Types.newParameterizedType so the element type reaches Moshi. Reading accepts keys in any order
 * and skips unknown ones, and writing emits all four in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiPassengerSelectionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiPassengerSelectionRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("type", "options", "first_name", "last_name")

  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(kotlin.String::class.java,
      emptySet(), "type")

  private val listOfApiOptionAdapter: JsonAdapter<List<ApiOption>> =
      moshi.adapter<List<ApiOption>>(Types.newParameterizedType(List::class.java, ApiOption::class.java), emptySet(),
      "options")

  private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter<kotlin.String?>(kotlin.String::class.java,
      emptySet(), "firstName")

  override fun toString(): kotlin.String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ApiPassengerSelectionRequest").append(')') 
  }

  override fun fromJson(reader: JsonReader): ApiPassengerSelectionRequest {
    var type: kotlin.String? = null
    var options: List<ApiOption>? = null
    var firstName: kotlin.String? = null
    var lastName: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // A null options value fails at once, but an empty array [] is accepted and yields an
        // empty list.
        1 -> options = listOfApiOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options",
            reader)
        2 -> firstName = nullableStringAdapter.fromJson(reader)
        3 -> lastName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object is consumed, so {"type":"x"} fails
    // here for the missing options, while absent first_name or last_name would simply stay null.
    return ApiPassengerSelectionRequest(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        options = options ?: throw Util.missingProperty("options_", "options", reader),
        firstName = firstName,
        lastName = lastName
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiPassengerSelectionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("options")
    listOfApiOptionAdapter.toJson(writer, value_.options)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.endObject()
  }
}
