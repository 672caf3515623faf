/*
 * Converts ApiPurchaseTicketingProductRequest to and from JSON. fromJson reads the five keys in
 * any order into locals and skips unknown keys. After the closing brace it requires offer_id and
 * both option lists, while payment_method and nonce may be absent or null. toJson writes all five
 * keys in options order and uses one list adapter for both option lists.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiPurchaseTicketingProductRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPurchaseTicketingProductRequest>() {
  /**
   * The indices 0 to 4 returned by selectName follow this order and must match the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offer_id", "selected_options", "entry_options", "payment_method", "nonce")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "offerId")

  /**
   * One list adapter, resolved from the parameterized List<Option> type, serves both
   * selected_options and entry_options.
   */
  private val listOfApiPurchaseTicketingProductRequestOptionAdapter: JsonAdapter<List<ApiPurchaseTicketingProductRequest.Option>> = moshi.adapter<List<ApiPurchaseTicketingProductRequest.Option>>(Types.newParameterizedType(List::class.java, ApiPurchaseTicketingProductRequest.Option::class.java), emptySet(), "selectedOptions")

  private val nullableApiPaymentMethodRequestAdapter: JsonAdapter<ApiPaymentMethodRequest?> = moshi.adapter<ApiPaymentMethodRequest?>(ApiPaymentMethodRequest::class.java, emptySet(), "paymentMethod")

  /**
   * Kept separate from stringAdapter because nonce may be null while offer_id may not.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "nonce")

  /**
   * The capacity 56 is the length of the resulting text: 21 prefix characters, 34 for the class
   * name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ApiPurchaseTicketingProductRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ApiPurchaseTicketingProductRequest {
    var offerId: String? = null
    var selectedOptions: List<ApiPurchaseTicketingProductRequest.Option>? = null
    var entryOptions: List<ApiPurchaseTicketingProductRequest.Option>? = null
    var paymentMethod: ApiPaymentMethodRequest? = null
    var nonce: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> offerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerId", "offer_id", reader)
        // An empty array is a valid value here; only null or an absent key is rejected.
        1 -> selectedOptions = listOfApiPurchaseTicketingProductRequestOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedOptions", "selected_options", reader)
        2 -> entryOptions = listOfApiPurchaseTicketingProductRequestOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entryOptions", "entry_options", reader)
        // A JSON null and a missing payment_method both leave this null, so the two cases cannot
        // be told apart afterwards.
        3 -> paymentMethod = nullableApiPaymentMethodRequestAdapter.fromJson(reader)
        4 -> nonce = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPurchaseTicketingProductRequest(
        offerId = offerId ?: throw Util.missingProperty("offerId", "offer_id", reader),
        selectedOptions = selectedOptions ?: throw Util.missingProperty("selectedOptions", "selected_options", reader),
        entryOptions = entryOptions ?: throw Util.missingProperty("entryOptions", "entry_options", reader),
        paymentMethod = paymentMethod,
        nonce = nonce,
    )
  }

  /**
   * A null paymentMethod or nonce is still named in the output call. The writer's serializeNulls
   * setting decides whether it appears in the output.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiPurchaseTicketingProductRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offer_id")
    stringAdapter.toJson(writer, value_.offerId)
    writer.name("selected_options")
    listOfApiPurchaseTicketingProductRequestOptionAdapter.toJson(writer, value_.selectedOptions)
    writer.name("entry_options")
    listOfApiPurchaseTicketingProductRequestOptionAdapter.toJson(writer, value_.entryOptions)
    writer.name("payment_method")
    nullableApiPaymentMethodRequestAdapter.toJson(writer, value_.paymentMethod)
    writer.name("nonce")
    nullableStringAdapter.toJson(writer, value_.nonce)
    writer.endObject()
  }
}
