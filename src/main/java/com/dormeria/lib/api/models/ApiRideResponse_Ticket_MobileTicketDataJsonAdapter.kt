/*
 * Converts ApiRideResponse.Ticket.MobileTicketData to and from a JSON object with two required
 * string keys, purchase_id and customer_code. One String adapter serves both fields. fromJson
 * collects the fields in any order and skips unknown keys. It builds the object only after
 * endObject, so a missing key is reported once the whole object has been read.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ktlint:standard:no-blank-line-before-rbrace")
internal class ApiRideResponse_Ticket_MobileTicketDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiRideResponse.Ticket.MobileTicketData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("purchase_id", "customer_code")

  /**
   * The last argument names purchaseId, yet this adapter reads customerCode too.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "purchaseId")

  override fun toString(): String =
    buildString(61) {
      append("GeneratedJsonAdapter(").append("ApiRideResponse.Ticket.MobileTicketData").append(')')
    }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ApiRideResponse.Ticket.MobileTicketData {
    var purchaseId: String? = null
    var customerCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws immediately; for example {"purchase_id": null} fails here, not at
        // construction.
        0 -> purchaseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseId", "purchase_id", reader)
        1 -> customerCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerCode", "customer_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    // With only purchase_id present, purchaseId passes and customerCode triggers missingProperty,
    // since purchaseId is checked first.
    return ApiRideResponse.Ticket.MobileTicketData(
      purchaseId = purchaseId ?: throw Util.missingProperty("purchaseId", "purchase_id", reader),
      customerCode = customerCode ?: throw Util.missingProperty("customerCode", "customer_code", reader),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: ApiRideResponse.Ticket.MobileTicketData?,
  ): Unit {
    if (value_ == null) {
      // Null input is rejected instead of writing JSON null; wrapping the adapter with nullSafe()
      // handles that case.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("purchase_id")
    stringAdapter.toJson(writer, value_.purchaseId)

    writer.name("customer_code")
    stringAdapter.toJson(writer, value_.customerCode)

    writer.endObject()
  }
}
