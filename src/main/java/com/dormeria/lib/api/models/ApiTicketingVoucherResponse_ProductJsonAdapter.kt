/*
 * Reads and writes ApiTicketingVoucherResponse.Product as a JSON object with the keys id, slug,
 * title and subtitle. fromJson walks the object once, matches each key by its index in options and
 * keeps each value in a local. It builds the Product only after endObject, so each required key is
 * checked against the whole object. id, slug and title share one non-null string adapter, while
 * subtitle may be absent or null. toJson writes the four keys back in the same fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiTicketingVoucherResponse_ProductJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTicketingVoucherResponse.Product>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "title", "subtitle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "subtitle")

  /**
   * Capacity 57 is the exact result length: 21 characters for the fixed prefix, 35 for the model
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ApiTicketingVoucherResponse.Product").append(')') }

  public override fun fromJson(reader: JsonReader): ApiTicketingVoucherResponse.Product {
    var id: String? = null
    var slug: String? = null
    var title: String? = null
    var subtitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key repeated in the input overwrites the earlier value, and an explicit JSON null for
        // a required key throws at once instead of being stored.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        3 -> subtitle = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiTicketingVoucherResponse.Product(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiTicketingVoucherResponse.Product?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.endObject()
  }
}
