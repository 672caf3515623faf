/*
 * Handles ApiProduct.RideOptions with the same JSON shape and rules as the PassengerOption
 * adapter: data_type, name and localized_name are required, unknown keys are skipped, explicit
 * nulls are rejected during the read, and absent keys are rejected after endObject. Only the
 * target type differs, so a change to the shared key set needs the same edit in both adapters to
 * keep them in step.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class `ApiProduct_RideOptionsJsonAdapter`(moshi: Moshi) :
    JsonAdapter<ApiProduct.RideOptions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data_type", "name",
      "localized_name")

  /**
   * Resolved once at construction; whatever adapter Moshi has registered for ApiProduct.DataType
   * decides how the data_type value is read and written.
   */
  private val dataTypeAdapter: JsonAdapter<ApiProduct.DataType> = moshi.adapter(ApiProduct.DataType::class.java,
      emptySet(), "dataType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = "GeneratedJsonAdapter(ApiProduct.RideOptions)"

  public override fun fromJson(reader: JsonReader): ApiProduct.RideOptions {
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
    // An empty object {} reaches this point with all three locals null, so missingProperty is
    // thrown for data_type, the first argument checked.
    return ApiProduct.RideOptions(
        dataType = dataType ?: throw missingProperty("dataType", "data_type", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        localizedName = localizedName ?: throw missingProperty("localizedName", "localized_name",
            reader)
    )
  }

  /**
   * Writes the keys in the options order, so fromJson reads this output back unchanged.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiProduct.RideOptions?) {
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
