/*
 * Decodes and encodes one enumeration item of a ticket product option, an object with the keys
 * slug, name, description and value. fromJson collects each key into a nullable local as it
 * arrives and skips unknown keys. It constructs the EnumItem only after the object closes, so
 * slug, name and value must be present and non-null, while description may be absent or null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiTicketingProductResponse_EnumItemJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTicketingProductResponse.EnumItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "name", "description", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "slug")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "description")

  /**
   * Capacity 58 matches the length of the result: 21 for the prefix, 36 for the class name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ApiTicketingProductResponse.EnumItem").append(')') }

  public override fun fromJson(reader: JsonReader): ApiTicketingProductResponse.EnumItem {
    var slug: String? = null
    var name: String? = null
    var description: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        // value is read by the String adapter, whose nextString also accepts numbers. A JSON
        // number such as 5 therefore reads as the string "5", while a JSON boolean fails.
        3 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiTicketingProductResponse.EnumItem(
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        value = value ?: throw Util.missingProperty("value", "value", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiTicketingProductResponse.EnumItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output follows the order of the options table. A null description goes out as JSON null and
    // is dropped together with its key unless the writer serializes nulls.
    writer.beginObject()
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
