/*
 * Converts ApiProduct.PassengerType to and from JSON with two adapters fetched once from the
 * supplied Moshi instance: one for the two string fields and one for the flag. fromJson collects
 * values into nullable locals while streaming the object and constructs the result only after
 * endObject, so presence checks happen in one place. toJson emits the keys in the order name,
 * localized_name, bookable.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * Maps an object with required, non-null name, localized_name and bookable; unknown keys are skipped.
 */
class `ApiProduct_PassengerTypeJsonAdapter`(moshi: Moshi) :
    JsonAdapter<ApiProduct.PassengerType>() {
  /**
   * Index 0 is name, 1 is localized_name and 2 is bookable in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "localized_name", "bookable")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "bookable")

  override fun toString(): String = "GeneratedJsonAdapter(ApiProduct.PassengerType)"

  /**
   * Example: {"name":"x","bookable":false} reads name and bookable, but localizedName stays null,
   * so missingProperty is thrown for localized_name once the object ends. An input with
   * "name":null fails earlier, with unexpectedNull from the name branch.
   */
  public override fun fromJson(reader: JsonReader): ApiProduct.PassengerType {
    var name: String? = null
    var localizedName: String? = null
    var bookable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        1 -> localizedName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("localizedName",
            "localized_name", reader)
        2 -> bookable = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("bookable", "bookable",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is still pending after a -1 match, so it is skipped first and then its value,
          // however deeply nested, keeping the reader aligned on the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiProduct.PassengerType(
        name = name ?: throw missingProperty("name", "name", reader),
        localizedName = localizedName ?: throw missingProperty("localizedName", "localized_name",
            reader),
        bookable = bookable ?: throw missingProperty("bookable", "bookable", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiProduct.PassengerType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("localized_name")
    stringAdapter.toJson(writer, value_.localizedName)
    writer.name("bookable")
    booleanAdapter.toJson(writer, value_.bookable)
    writer.endObject()
  }
}
