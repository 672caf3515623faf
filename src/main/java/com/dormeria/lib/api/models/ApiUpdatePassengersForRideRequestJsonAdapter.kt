/*
 * Converts ApiUpdatePassengersForRideRequest to and from a JSON object with snake_case keys.
 * fromJson collects fields in any order into local nullable slots and builds the object only after
 * endObject, so required-field checks happen once the whole object is consumed. toJson writes all
 * four keys in a fixed order through sub-adapters fetched from Moshi at construction.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiUpdatePassengersForRideRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiUpdatePassengersForRideRequest>() {
  /**
   * selectName returns an index into this list, so branches 0 to 3 below must match this name
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("passengers", "ride_version",
      "fare_version", "paypal_secure_element")

  private val listOfApiPassengerSelectionRequestAdapter: JsonAdapter<List<ApiPassengerSelectionRequest>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiPassengerSelectionRequest::class.java), emptySet(), "passengers")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "rideVersion")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paypalSecureElement")

  /**
   * Capacity 55 is the exact result length: 21 for the prefix, 33 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ApiUpdatePassengersForRideRequest").append(')') }

  override fun fromJson(reader: JsonReader): ApiUpdatePassengersForRideRequest {
    var passengers: List<ApiPassengerSelectionRequest>? = null
    var rideVersion: Int? = null
    var fareVersion: Int? = null
    var paypalSecureElement: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value, so the last occurrence wins.
          passengers = listOfApiPassengerSelectionRequestAdapter.fromJson(reader)
          if (passengers == null) {
            throw Util.unexpectedNull("passengers", "passengers", reader)
          }
        }
        1 -> {
          rideVersion = intAdapter.fromJson(reader)
          if (rideVersion == null) {
            throw Util.unexpectedNull("rideVersion", "ride_version", reader)
          }
        }
        2 -> {
          fareVersion = intAdapter.fromJson(reader)
          if (fareVersion == null) {
            throw Util.unexpectedNull("fareVersion", "fare_version", reader)
          }
        }
        // No null check here: an explicit null and an absent key both leave this field null.
        3 -> {
          paypalSecureElement = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested arrays or objects, leaving the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys that never appeared are still null here and raise missingProperty, unlike the
    // unexpectedNull raised above for a key present with a null value.
    return ApiUpdatePassengersForRideRequest(
        passengers = passengers ?: throw Util.missingProperty("passengers", "passengers", reader),
        rideVersion = rideVersion ?: throw Util.missingProperty("rideVersion", "ride_version",
            reader),
        fareVersion = fareVersion ?: throw Util.missingProperty("fareVersion", "fare_version",
            reader),
        paypalSecureElement = paypalSecureElement
    )
  }

  override fun toJson(writer: JsonWriter, `value`: ApiUpdatePassengersForRideRequest?) {
    // The signature allows null, but this adapter refuses it instead of writing a JSON null.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("passengers")
    listOfApiPassengerSelectionRequestAdapter.toJson(writer, `value`.passengers)
    writer.name("ride_version")
    intAdapter.toJson(writer, `value`.rideVersion)
    writer.name("fare_version")
    intAdapter.toJson(writer, `value`.fareVersion)
    writer.name("paypal_secure_element")
    nullableStringAdapter.toJson(writer, `value`.paypalSecureElement)
    writer.endObject()
  }
}
