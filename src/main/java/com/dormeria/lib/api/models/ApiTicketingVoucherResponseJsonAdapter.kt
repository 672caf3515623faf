/*
 * Converts ApiTicketingVoucherResponse to and from a JSON object with six keys. fromJson reads
 * keys in any order into nullable locals and skips unknown ones. After the object closes it
 * requires id, status, created_at and price, while product and ticket may be absent or null.
 * toJson writes all six keys in a fixed order. Nested price, product, ticket and Instant values
 * are delegated to adapters fetched from the Moshi instance in the constructor.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

public class ApiTicketingVoucherResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTicketingVoucherResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "created_at", "price", "product", "ticket")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

  private val apiTicketingVoucherResponseStatusAdapter: JsonAdapter<ApiTicketingVoucherResponse.Status> = moshi.adapter<ApiTicketingVoucherResponse.Status>(ApiTicketingVoucherResponse.Status::class.java, emptySet(), "status")

  /**
   * Moshi has no built-in adapter for java.time.Instant, so building this adapter needs a Moshi
   * instance that already holds one; otherwise the constructor throws.
   */
  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter<Instant>(Instant::class.java, emptySet(), "createdAt")

  private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter<ApiMoney>(ApiMoney::class.java, emptySet(), "price")

  /**
   * Product and ticket use nullable adapter types, so a JSON null simply leaves them null without
   * an error.
   */
  private val nullableApiTicketingVoucherResponseProductAdapter: JsonAdapter<ApiTicketingVoucherResponse.Product?> = moshi.adapter<ApiTicketingVoucherResponse.Product?>(ApiTicketingVoucherResponse.Product::class.java, emptySet(), "product")

  private val nullableApiTicketingVoucherResponseTicketAdapter: JsonAdapter<ApiTicketingVoucherResponse.Ticket?> = moshi.adapter<ApiTicketingVoucherResponse.Ticket?>(ApiTicketingVoucherResponse.Ticket::class.java, emptySet(), "ticket")

  /**
   * Capacity 49: 21 for the prefix, 27 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ApiTicketingVoucherResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ApiTicketingVoucherResponse {
    var id: String? = null
    var status: ApiTicketingVoucherResponse.Status? = null
    var createdAt: Instant? = null
    var price: ApiMoney? = null
    var product: ApiTicketingVoucherResponse.Product? = null
    var ticket: ApiTicketingVoucherResponse.Ticket? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> status = apiTicketingVoucherResponseStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        // A JSON null here throws an error naming both createdAt and created_at, so the message
        // shows the Kotlin spelling and the JSON spelling.
        2 -> createdAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
        3 -> price = apiMoneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
        4 -> product = nullableApiTicketingVoucherResponseProductAdapter.fromJson(reader)
        5 -> ticket = nullableApiTicketingVoucherResponseTicketAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with id, status and price but no created_at gets through the loop and
    // then fails here with a missing-property error for createdAt.
    return ApiTicketingVoucherResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        product = product,
        ticket = ticket,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiTicketingVoucherResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table. A null product or ticket is emitted
    // as JSON null, which the writer omits together with its key unless serializeNulls is on.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("status")
    apiTicketingVoucherResponseStatusAdapter.toJson(writer, value_.status)
    writer.name("created_at")
    instantAdapter.toJson(writer, value_.createdAt)
    writer.name("price")
    apiMoneyAdapter.toJson(writer, value_.price)
    writer.name("product")
    nullableApiTicketingVoucherResponseProductAdapter.toJson(writer, value_.product)
    writer.name("ticket")
    nullableApiTicketingVoucherResponseTicketAdapter.toJson(writer, value_.ticket)
    writer.endObject()
  }
}
