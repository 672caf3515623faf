/*
 * Reads and writes ApiProduct.PassengerOption as a JSON object with three required keys:
 * data_type, name and localized_name. fromJson matches keys through the options table into
 * nullable locals, skips any other keys, and checks for absent keys only after the object is
 * closed. toJson writes the three keys back in the same order. The string adapter is shared by
 * name and localizedName.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class `ApiProduct_PassengerOptionJsonAdapter`(moshi: Moshi) :
    JsonAdapter<ApiProduct.PassengerOption>() {
  /**
   * selectName returns 0 for data_type, 1 for name and 2 for localized_name, and the when branches
   * below rely on exactly these indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data_type", "name",
      "localized_name")

  private val dataTypeAdapter: JsonAdapter<ApiProduct.DataType> = moshi.adapter(ApiProduct.DataType::class.java,
      emptySet(), "dataType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = "GeneratedJsonAdapter(ApiProduct.PassengerOption)"

  /**
   * A key given twice keeps its last value. An explicit null for any key throws unexpectedNull at
   * once, while a missing key fails only at the return.
   */
  public override fun fromJson(reader: JsonReader): ApiProduct.PassengerOption {
    var dataType: ApiProduct.DataType? = null
    var name: String? = null
    var localizedName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dataType = dataTypeAdapter.fromJson(reader) ?: throw unexpectedNull("dataType",
            "data_type", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> localizedName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("localizedName",
            "localized_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiProduct.PassengerOption(
        dataType = dataType ?: throw missingProperty("dataType", "data_type", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        localizedName = localizedName ?: throw missingProperty("localizedName", "localized_name",
            reader)
    )
  }

  /**
   * data_type is written through the resolved DataType adapter, and both text fields go through
   * the one string adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiProduct.PassengerOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data_type")
    dataTypeAdapter.toJson(writer, value_.dataType)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("localized_name")
    stringAdapter.toJson(writer, value_.localizedName)
    writer.endObject()
  }
}
