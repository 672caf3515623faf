/*
 * Reads and writes one ticket product option object with eight keys, using per-type adapters taken
 * from the Moshi instance at construction. fromJson accepts keys in any order, fills a nullable
 * local for each property and skips unknown names, then builds the Option after endObject. toJson
 * writes the eight keys back in the order of the table. Nested enumeration items go through the
 * EnumItem list adapter, so that adapter's required-key rules apply inside items.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiTicketingProductResponse_OptionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTicketingProductResponse.Option>() {
  /**
   * The positions here are what the when branches in fromJson test: "slug" is 0 and "items" is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "name", "description", "required", "data_type", "data_format", "is_enum", "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "slug")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "description")

  /**
   * required and is_enum share this one primitive adapter, so a JSON null for either fails inside
   * the reader before the null check after it can run.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "required")

  /**
   * The enum adapter comes from the Moshi instance, so how an unrecognised data_type string is
   * handled depends on the adapters registered there. A JSON null is rejected below in either
   * case.
   */
  private val apiTicketingProductResponseDataTypeAdapter: JsonAdapter<ApiTicketingProductResponse.DataType> = moshi.adapter<ApiTicketingProductResponse.DataType>(ApiTicketingProductResponse.DataType::class.java, emptySet(), "dataType")

  private val nullableApiTicketingProductResponseDataFormatAdapter: JsonAdapter<ApiTicketingProductResponse.DataFormat?> = moshi.adapter<ApiTicketingProductResponse.DataFormat?>(ApiTicketingProductResponse.DataFormat::class.java, emptySet(), "dataFormat")

  /**
   * The parameterized List type carries EnumItem as its element type, so each element is decoded
   * under the EnumItem adapter's rules.
   */
  private val listOfApiTicketingProductResponseEnumItemAdapter: JsonAdapter<List<ApiTicketingProductResponse.EnumItem>> = moshi.adapter<List<ApiTicketingProductResponse.EnumItem>>(Types.newParameterizedType(List::class.java, ApiTicketingProductResponse.EnumItem::class.java), emptySet(), "items")

  /**
   * Capacity 56 is the exact length of the result: 21 for the prefix, 34 for the class name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ApiTicketingProductResponse.Option").append(')') }

  public override fun fromJson(reader: JsonReader): ApiTicketingProductResponse.Option {
    var slug: String? = null
    var name: String? = null
    var description: String? = null
    var required: Boolean? = null
    var dataType: ApiTicketingProductResponse.DataType? = null
    var dataFormat: ApiTicketingProductResponse.DataFormat? = null
    var isEnum: Boolean? = null
    var items: List<ApiTicketingProductResponse.EnumItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        // description and dataFormat are the only optional keys, and for both of them an explicit
        // null and an absent key end the same way.
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> required = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required", "required", reader)
        4 -> dataType = apiTicketingProductResponseDataTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataType", "data_type", reader)
        5 -> dataFormat = nullableApiTicketingProductResponseDataFormatAdapter.fromJson(reader)
        6 -> isEnum = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnum", "is_enum", reader)
        // items is required even when it has no entries: an empty array is accepted, but a missing
        // key or a null fails.
        7 -> items = listOfApiTicketingProductResponseEnumItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example,
    // {"slug":"a","name":"A","required":true,"data_type":"string","is_enum":false,"items":[]}
    // passes every check and builds an Option whose description and dataFormat are null.
    return ApiTicketingProductResponse.Option(
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        required = required ?: throw Util.missingProperty("required", "required", reader),
        dataType = dataType ?: throw Util.missingProperty("dataType", "data_type", reader),
        dataFormat = dataFormat,
        isEnum = isEnum ?: throw Util.missingProperty("isEnum", "is_enum", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiTicketingProductResponse.Option?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even when description or dataFormat is null. The writer drops those
    // null pairs unless serializeNulls is set.
    writer.beginObject()
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("required")
    booleanAdapter.toJson(writer, value_.required)
    writer.name("data_type")
    apiTicketingProductResponseDataTypeAdapter.toJson(writer, value_.dataType)
    writer.name("data_format")
    nullableApiTicketingProductResponseDataFormatAdapter.toJson(writer, value_.dataFormat)
    writer.name("is_enum")
    booleanAdapter.toJson(writer, value_.isEnum)
    writer.name("items")
    listOfApiTicketingProductResponseEnumItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
