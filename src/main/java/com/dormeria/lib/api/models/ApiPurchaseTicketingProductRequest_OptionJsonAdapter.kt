/*
 * Reads and writes one purchase option as a JSON object with the keys "slug" and "value", using
 * Moshi's streaming reader and writer. fromJson walks the object once and matches each key against
 * the options table. It builds the Option only after the closing brace, so both keys must have
 * appeared by then. toJson writes the same two keys in a fixed order. The String and Any adapters
 * are fetched from the Moshi instance once, in the constructor, and reused on every call.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiPurchaseTicketingProductRequest_OptionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPurchaseTicketingProductRequest.Option>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "slug")

  /**
   * Moshi's Any adapter chooses the Kotlin type from the JSON token: objects become maps, arrays
   * become lists, and every number becomes a Double, so {"value": 5} is read back as 5.0. When
   * writing, it goes by the value's runtime class.
   */
  private val anyAdapter: JsonAdapter<Any> = moshi.adapter<Any>(Any::class.java, emptySet(), "value")

  /**
   * The capacity 63 is the exact length of the result: 21 characters of prefix, 41 of class name
   * and one closing parenthesis.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("ApiPurchaseTicketingProductRequest.Option").append(')') }

  public override fun fromJson(reader: JsonReader): ApiPurchaseTicketingProductRequest.Option {
    var slug: String? = null
    var value: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        1 -> value = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPurchaseTicketingProductRequest.Option(
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        value = value ?: throw Util.missingProperty("value", "value", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiPurchaseTicketingProductRequest.Option?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("value")
    anyAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
