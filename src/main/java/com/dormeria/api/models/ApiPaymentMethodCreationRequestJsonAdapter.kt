/*
 * Converts ApiPaymentMethodCreationRequest to and from a JSON object with the keys
 * payment_method_type and details, using Moshi. Reading walks the object once and matches each key
 * against the options table. It hands the value to the string adapter or to the Details adapter,
 * both taken from the same Moshi instance, and both fields are required. Writing emits the two
 * keys in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaymentMethodCreationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiPaymentMethodCreationRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("payment_method_type", "details")

  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(kotlin.String::class.java,
      emptySet(), "paymentMethodType")

  private val detailsAdapter: JsonAdapter<ApiPaymentMethodCreationRequest.Details> =
      moshi.adapter<ApiPaymentMethodCreationRequest.Details>(ApiPaymentMethodCreationRequest.Details::class.java,
      emptySet(), "details")

  override fun toString(): kotlin.String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ApiPaymentMethodCreationRequest").append(')') 
  }

  override fun fromJson(reader: JsonReader): ApiPaymentMethodCreationRequest {
    var paymentMethodType: kotlin.String? = null
    var details: ApiPaymentMethodCreationRequest.Details? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null fails here at once, while an absent key is caught only after the
        // object ends; a repeated key keeps its last value.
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
    // Both checks run after endObject, so an input like {"details": {}} is read fully and then
    // fails for the missing payment_method_type.
    return ApiPaymentMethodCreationRequest(
        paymentMethodType = paymentMethodType ?: throw Util.missingProperty("paymentMethodType", "payment_method_type",
            reader),
        details = details ?: throw Util.missingProperty("details", "details", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiPaymentMethodCreationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_method_type")
    stringAdapter.toJson(writer, value_.paymentMethodType)
    writer.name("details")
    detailsAdapter.toJson(writer, value_.details)
    writer.endObject()
  }
}
