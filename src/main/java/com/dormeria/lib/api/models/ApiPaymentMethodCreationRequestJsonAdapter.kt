/*
 * Converts ApiPaymentMethodCreationRequest to and from JSON with Moshi's streaming reader and
 * writer. fromJson walks the object once and matches keys against the options table by index. It
 * collects the fields in local variables and builds the model only after endObject, so both
 * required properties can be checked. Details values are handled by whatever adapter Moshi
 * supplies for that type, which is looked up once in the constructor.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaymentMethodCreationRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiPaymentMethodCreationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payment_method_type",
      "details")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "paymentMethodType")

  private val detailsAdapter: JsonAdapter<ApiPaymentMethodCreationRequest.Details> =
      moshi.adapter<ApiPaymentMethodCreationRequest.Details>(ApiPaymentMethodCreationRequest.Details::class.java,
      emptySet(), "details")

  override fun fromJson(reader: JsonReader): ApiPaymentMethodCreationRequest {
    var paymentMethodType: String? = null
    var details: ApiPaymentMethodCreationRequest.Details? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, while an
        // absent key is caught later by missingProperty. A repeated key overwrites the earlier
        // value.
        0 -> paymentMethodType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethodType",
            "payment_method_type", reader)
        1 -> details = detailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details", "details", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPaymentMethodCreationRequest(
        paymentMethodType = paymentMethodType ?: throw Util.missingProperty("paymentMethodType",
            "payment_method_type", reader),
        details = details ?: throw Util.missingProperty("details", "details", reader)
    )
  }

  /**
   * Writes both keys in a fixed order. A null model is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ApiPaymentMethodCreationRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_method_type")
    stringAdapter.toJson(writer, value.paymentMethodType)
    writer.name("details")
    detailsAdapter.toJson(writer, value.details)
    writer.endObject()
  }

  /**
   * Capacity 53 is the exact length of the result: 21 prefix characters, 31 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ApiPaymentMethodCreationRequest").append(')')
  }
}
