/*
 * Converts ApiPaymentMethodCreationRequest.Details to and from JSON. All three fields are
 * nullable, so fromJson never fails on an absent key or a null value: each such field is simply
 * left null. Unknown keys are skipped, and a repeated key keeps its last value. One nullable
 * String adapter is shared by all three fields.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiPaymentMethodCreationRequest_DetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiPaymentMethodCreationRequest.Details>() {
  /**
   * The index order here must match the branches in fromJson: 0 is stripe_payment_method_id, 1 is
   * braintree_nonce and 2 is paypal_secure_element.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("stripe_payment_method_id", "braintree_nonce", "paypal_secure_element")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "stripePaymentMethodId")

  override fun fromJson(reader: JsonReader): ApiPaymentMethodCreationRequest.Details {
    var stripePaymentMethodId: String? = null
    var braintreeNonce: String? = null
    var paypalSecureElement: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> stripePaymentMethodId = stringAdapter.fromJson(reader)
        1 -> braintreeNonce = stringAdapter.fromJson(reader)
        2 -> paypalSecureElement = stringAdapter.fromJson(reader)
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

  override fun toJson(writer: JsonWriter, value: ApiPaymentMethodCreationRequest.Details?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stripe_payment_method_id")
    // A null field still goes through name() and then the adapter. Whether the key shows up in the
    // output depends on the writer's serializeNulls setting.
    stringAdapter.toJson(writer, value.stripePaymentMethodId)
    writer.name("braintree_nonce")
    stringAdapter.toJson(writer, value.braintreeNonce)
    writer.name("paypal_secure_element")
    stringAdapter.toJson(writer, value.paypalSecureElement)
    writer.endObject()
  }

  /**
   * 61 = 21 prefix characters + 39 for the nested class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ApiPaymentMethodCreationRequest.Details").append(')')
  }
}
