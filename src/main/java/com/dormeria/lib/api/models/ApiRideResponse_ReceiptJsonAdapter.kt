/*
 * Maps ride receipts between JSON and ApiRideResponse.Receipt, translating the key receipt_type to
 * the type field and attachment_url to url. The receipt type goes through a Moshi-supplied adapter
 * for the nested Receipt.Type and must be present and non-null. The url is optional.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

@OptIn(ExperimentalStdlibApi::class)
public class ApiRideResponse_ReceiptJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiRideResponse.Receipt>() {
  /**
   * receipt_type is index 0 and attachment_url is index 1 for selectName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("receipt_type", "attachment_url")

  private val typeAdapter: JsonAdapter<ApiRideResponse.Receipt.Type> = moshi.adapter<ApiRideResponse.Receipt.Type>(
      ApiRideResponse.Receipt.Type::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "url")

  public override fun toString(): String =
      "GeneratedJsonAdapter(" + "ApiRideResponse.Receipt" + ")"

  public override fun fromJson(reader: JsonReader): ApiRideResponse.Receipt {
    var type: ApiRideResponse.Receipt.Type? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type =
            typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "receipt_type", reader)
        // An explicit null and an absent attachment_url both yield a receipt whose url is null.
        1 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiRideResponse.Receipt(
        type = type ?: throw missingProperty("type", "receipt_type", reader),
        url = url
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiRideResponse.Receipt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receipt_type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("attachment_url")
    // Whether a null url appears as an explicit JSON null or is left out depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
