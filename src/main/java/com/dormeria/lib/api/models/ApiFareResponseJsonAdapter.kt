/*
 * Converts an ApiFareResponse to and from a JSON object with snake_case keys, handing each value
 * to an adapter fetched from the Moshi instance at construction. fromJson reads the object's names
 * in any order, maps them to indexes through the options table, keeps each value in a nullable
 * local and skips unknown keys. Once the object is closed it checks that the required keys were
 * present and builds the model. toJson writes all six keys in one fixed order. final_price is the
 * only field read with no null or presence check.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class ApiFareResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiFareResponse>() {
  /**
   * The position of each name is the index selectName returns: "id" gives 0 and
   * "show_custom_message" gives 5, and any other name gives -1. The when branches in fromJson
   * depend on this order, so a reordered list would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "version", "booking_price",
      "booking_price_type", "final_price", "show_custom_message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

  private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java,
      emptySet(), "bookingPrice")

  private val bookingPriceTypeAdapter: JsonAdapter<ApiFareResponse.BookingPriceType> =
      moshi.adapter(ApiFareResponse.BookingPriceType::class.java, emptySet(), "bookingPriceType")

  /**
   * Same class as apiMoneyAdapter, but typed as nullable so that final_price can be read and
   * written as null.
   */
  private val nullableApiMoneyAdapter: JsonAdapter<ApiMoney?> = moshi.adapter(ApiMoney::class.java,
      emptySet(), "finalPrice")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showCustomMessage")

  /**
   * The capacity matches the output length: 21 characters for "GeneratedJsonAdapter(", 15 for
   * "ApiFareResponse" and 1 for ")", giving 37.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ApiFareResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ApiFareResponse {
    // Every local starts as null so that, after the loop, null means the key never appeared. If a
    // key appears twice, the later value overwrites the earlier one.
    var id: String? = null
    var version: Int? = null
    var bookingPrice: ApiMoney? = null
    var bookingPriceType: ApiFareResponse.BookingPriceType? = null
    var finalPrice: ApiMoney? = null
    var showCustomMessage: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required key fails here as soon as it is read. This is a
          // different error from missingProperty, which is thrown for a key that is absent.
          if (id == null) {
            throw unexpectedNull("id", "id", reader)
          }
            }
        1 -> {
          version = intAdapter.fromJson(reader)
          if (version == null) {
            throw unexpectedNull("version", "version", reader)
          }
            }
        2 -> {
          bookingPrice = apiMoneyAdapter.fromJson(reader)
          if (bookingPrice == null) {
            throw unexpectedNull("bookingPrice", "booking_price", reader)
          }
            }
        3 -> {
          bookingPriceType = bookingPriceTypeAdapter.fromJson(reader)
          if (bookingPriceType == null) {
            throw unexpectedNull("bookingPriceType", "booking_price_type", reader)
          }
            }
        4 -> {
          // Neither a JSON null nor a missing key is an error for this field; finalPrice just
          // stays null.
          finalPrice = nullableApiMoneyAdapter.fromJson(reader)
            }
        5 -> {
          showCustomMessage = booleanAdapter.fromJson(reader)
          if (showCustomMessage == null) {
            throw unexpectedNull("showCustomMessage", "show_custom_message", reader)
          }
            }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value have to be consumed so that the reader stops on the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in declaration order, so {"id":"a","version":1} fails on bookingPrice, the first
    // required field that was not seen.
    if (id == null) {
      throw missingProperty("id", "id", reader)
    }
    if (version == null) {
      throw missingProperty("version", "version", reader)
    }
    if (bookingPrice == null) {
      throw missingProperty("bookingPrice", "booking_price", reader)
    }
    if (bookingPriceType == null) {
      throw missingProperty("bookingPriceType", "booking_price_type", reader)
    }
    if (showCustomMessage == null) {
      throw missingProperty("showCustomMessage", "show_custom_message", reader)
    }
    // After the null checks above, the compiler smart-casts the required locals to non-null. Only
    // finalPrice can still be null.
    return ApiFareResponse(
        id = id,
        version = version,
        bookingPrice = bookingPrice,
        bookingPriceType = bookingPriceType,
        finalPrice = finalPrice,
        showCustomMessage = showCustomMessage
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiFareResponse?) {
    if (value_ == null) {
      // A null top-level value is rejected. Callers that need null output must use the nullSafe()
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The names written here must match the strings in options, or toJson output could not be read
    // back by fromJson.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("booking_price")
    apiMoneyAdapter.toJson(writer, value_.bookingPrice)
    writer.name("booking_price_type")
    bookingPriceTypeAdapter.toJson(writer, value_.bookingPriceType)
    writer.name("final_price")
    nullableApiMoneyAdapter.toJson(writer, value_.finalPrice)
    writer.name("show_custom_message")
    booleanAdapter.toJson(writer, value_.showCustomMessage)
    writer.endObject()
  }
}
