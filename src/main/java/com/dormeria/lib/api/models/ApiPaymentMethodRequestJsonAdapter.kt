/*
 * Converts ApiPaymentMethodRequest to and from JSON. payment_method_type is read as a
 * PaymentSource through the adapter Moshi supplies for that type, and it is the only required
 * field. The id and summary fields may be absent or null. Fields are collected into locals while
 * the object is walked, and the model is built after endObject, which throws missingProperty if
 * the type never appeared. toJson writes the three keys in a fixed order and rejects a null model.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.ride.payment.PaymentSource

class ApiPaymentMethodRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiPaymentMethodRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payment_method_type", "id",
      "summary")

  private val paymentSourceAdapter: JsonAdapter<PaymentSource> =
      moshi.adapter<PaymentSource>(PaymentSource::class.java, emptySet(), "paymentMethodType")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "id")

  /**
   * Summary is handled by the adapter Moshi resolves for that type. Its result is kept as
   * returned, so an explicit null leaves summary null.
   */
  private val summaryAdapter: JsonAdapter<ApiPaymentMethodRequest.Summary?> =
      moshi.adapter<ApiPaymentMethodRequest.Summary?>(ApiPaymentMethodRequest.Summary::class.java,
      emptySet(), "summary")

  override fun fromJson(reader: JsonReader): ApiPaymentMethodRequest {
    var paymentMethodType: PaymentSource? = null
    var id: String? = null
    var summary: ApiPaymentMethodRequest.Summary? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for the type throws unexpectedNull at once. An absent type is only
        // detected after the loop.
        0 -> paymentMethodType = paymentSourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethodType",
            "payment_method_type", reader)
        1 -> id = stringAdapter.fromJson(reader)
        2 -> summary = summaryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPaymentMethodRequest(
        paymentMethodType = paymentMethodType ?: throw Util.missingProperty("paymentMethodType",
            "payment_method_type", reader),
        id = id,
        summary = summary
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiPaymentMethodRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_method_type")
    paymentSourceAdapter.toJson(writer, value.paymentMethodType)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("summary")
    summaryAdapter.toJson(writer, value.summary)
    writer.endObject()
  }

  /**
   * 45 = 21 prefix characters + 23 for the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ApiPaymentMethodRequest").append(')')
  }
}
