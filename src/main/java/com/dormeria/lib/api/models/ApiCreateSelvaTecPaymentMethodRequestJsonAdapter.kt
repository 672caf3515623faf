/*
 * Converts ApiCreateSelvaTecPaymentMethodRequest to and from a JSON object with one key,
 * payment_method_type, delegating the value to the adapter Moshi supplies for ApiSelvaTecType.
 * fromJson skips unknown keys and requires the type to be present and non-null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiCreateSelvaTecPaymentMethodRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<ApiCreateSelvaTecPaymentMethodRequest>() {
  /**
   * Index 0 is the only match; any other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payment_method_type")

  private val apiSelvaTecTypeAdapter: JsonAdapter<ApiSelvaTecType> = moshi.adapter(
      ApiSelvaTecType::class.java, emptySet(), "type")

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ApiCreateSelvaTecPaymentMethodRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ApiCreateSelvaTecPaymentMethodRequest {
    reader.beginObject()
    var type: ApiSelvaTecType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here, while a missing key fails when the request is built.
        0 -> type = apiSelvaTecTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "payment_method_type", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, type is still null and missingProperty is thrown.
    return ApiCreateSelvaTecPaymentMethodRequest(
        type = type ?: throw Util.missingProperty("type", "payment_method_type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiCreateSelvaTecPaymentMethodRequest?) {
    // A null request must be wrapped with nullSafe to be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_method_type")
    apiSelvaTecTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
