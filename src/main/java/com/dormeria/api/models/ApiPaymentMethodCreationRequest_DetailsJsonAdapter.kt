/*
 * Converts the nested Details object to and from JSON with three optional string keys. All three
 * keys share one nullable string adapter. Reading accepts any subset of the keys in any order and
 * skips unknown names. Writing names all three keys in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiPaymentMethodCreationRequest_DetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiPaymentMethodCreationRequest.Details>() {

  private val options: JsonReader.Options = JsonReader.Options.of("stripe_payment_method_id", "braintree_nonce",
      "paypal_secure_element")

  private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter<kotlin.String?>(kotlin.String::class.java,
      emptySet(), "stripePaymentMethodId")

  override fun toString(): kotlin.String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ApiPaymentMethodCreationRequest.Details").append(')') 
  }

  override fun fromJson(reader: JsonReader): ApiPaymentMethodCreationRequest.Details {
    var stripePaymentMethodId: kotlin.String? = null
    var braintreeNonce: kotlin.String? = null
    var paypalSecureElement: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null and an absent key both leave the field null, and nothing checks how many
        // keys are set, so {} yields a Details with three nulls.
        0 -> stripePaymentMethodId = nullableStringAdapter.fromJson(reader)
        1 -> braintreeNonce = nullableStringAdapter.fromJson(reader)
        2 -> paypalSecureElement = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPaymentMethodCreationRequest.Details(
        stripePaymentMethodId = stripePaymentMethodId,
        braintreeNonce = braintreeNonce,
        paypalSecureElement = paypalSecureElement
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiPaymentMethodCreationRequest.Details?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are passed on to the writer, and whether a null entry appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("stripe_payment_method_id")
    nullableStringAdapter.toJson(writer, value_.stripePaymentMethodId)
    writer.name("braintree_nonce")
    nullableStringAdapter.toJson(writer, value_.braintreeNonce)
    writer.name("paypal_secure_element")
    nullableStringAdapter.toJson(writer, value_.paypalSecureElement)
    writer.endObject()
  }
}
