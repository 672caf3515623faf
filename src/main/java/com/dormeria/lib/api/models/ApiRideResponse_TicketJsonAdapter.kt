/*
 * Converts ApiRideResponse.Ticket to and from JSON with three known keys. host and
 * mobile_ticket_data are optional and stay null when absent or null. ticket_url must be present
 * and non-null, or reading throws. The mobile ticket list goes through a parameterized list
 * adapter from Moshi whose element type is MobileTicketData, and toJson writes the keys in the
 * same order as the options table.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ktlint:standard:no-blank-line-before-rbrace")
internal class ApiRideResponse_TicketJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiRideResponse.Ticket>() {
  /**
   * Positions here fix the selectName indexes 0, 1 and 2 used in fromJson, so reordering the names
   * must reorder the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("host", "mobile_ticket_data", "ticket_url")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "host")

  /**
   * Both the list and its elements are typed nullable, so a JSON array containing null entries is
   * kept with those nulls in place.
   */
  private val nullableListOfNullableMobileTicketDataAdapter: JsonAdapter<List<ApiRideResponse.Ticket.MobileTicketData?>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, ApiRideResponse.Ticket.MobileTicketData::class.java), emptySet(), "mobileTicketData")

  /**
   * A separate non-null String adapter is used for ticketUrl, while host uses the nullable one.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "ticketUrl")

  override fun toString(): String =
    buildString(44) {
      append("GeneratedJsonAdapter(").append("ApiRideResponse.Ticket").append(')')
    }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ApiRideResponse.Ticket {
    var host: String? = null
    var mobileTicketData: List<ApiRideResponse.Ticket.MobileTicketData?>? = null
    var ticketUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> host = nullableStringAdapter.fromJson(reader)
        1 -> mobileTicketData = nullableListOfNullableMobileTicketDataAdapter.fromJson(reader)
        // For ticket_url, a JSON null throws unexpectedNull here, while an absent key throws
        // missingProperty at construction.
        2 -> ticketUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketUrl", "ticket_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    return ApiRideResponse.Ticket(
      host = host,
      mobileTicketData = mobileTicketData,
      ticketUrl = ticketUrl ?: throw Util.missingProperty("ticketUrl", "ticket_url", reader),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: ApiRideResponse.Ticket?,
  ): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("host")
    nullableStringAdapter.toJson(writer, value_.host)

    writer.name("mobile_ticket_data")
    nullableListOfNullableMobileTicketDataAdapter.toJson(writer, value_.mobileTicketData)

    writer.name("ticket_url")
    stringAdapter.toJson(writer, value_.ticketUrl)

    writer.endObject()
  }
}
