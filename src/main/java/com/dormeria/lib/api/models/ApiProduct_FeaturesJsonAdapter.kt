/*
 * Converts between ApiProduct.Features and a JSON object of seven required boolean flags, in both
 * directions. fromJson streams the object's keys through the options table into nullable locals
 * and builds the Features instance only after endObject, so an absent key is detected at the end
 * rather than while reading. toJson writes all seven keys in a fixed order under the same names,
 * so fromJson can read its output back. One boolean adapter, taken from the Moshi instance at
 * construction, serves every flag.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class `ApiProduct_FeaturesJsonAdapter`(moshi: Moshi) : JsonAdapter<ApiProduct.Features>() {
  /**
   * Each name's position is the index selectName returns, and the when branches in fromJson rely
   * on that order; for example "venues" is index 6. Reordering or inserting a name without
   * renumbering the branches would store values into the wrong property.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("multiple_booking_solutions", "serial_booking",
        "passenger_cancellation_statement", "prebooking_ui_assistance", "station_search",
        "update_passengers_after_booking", "venues")

  /**
   * The name argument given to moshi.adapter mentions only multipleBookingSolutions, but this one
   * instance reads and writes every flag.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "multipleBookingSolutions")

  override fun toString(): String = "GeneratedJsonAdapter(ApiProduct.Features)"

  /**
   * Key order in the input does not matter, and a repeated key overwrites the earlier value.
   * Example: {"serial_booking": true} sets serialBooking, but multipleBookingSolutions is still
   * null at the return, so missingProperty is thrown naming multiple_booking_solutions; an empty
   * object fails the same way.
   */
  public override fun fromJson(reader: JsonReader): ApiProduct.Features {
    // Null here means the key has not been seen yet; an explicit JSON null is rejected during the
    // read, so null can reach the return step only when the key is absent.
    var multipleBookingSolutions: Boolean? = null
    var serialBooking: Boolean? = null
    var passengerCancellationStatement: Boolean? = null
    var prebookingUiAssistance: Boolean? = null
    var stationSearch: Boolean? = null
    var updatePassengersAfterBooking: Boolean? = null
    var venues: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> multipleBookingSolutions = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("multipleBookingSolutions",
            "multiple_booking_solutions", reader)
        1 -> serialBooking = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("serialBooking",
            "serial_booking", reader)
        2 -> passengerCancellationStatement = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("passengerCancellationStatement",
            "passenger_cancellation_statement", reader)
        3 -> prebookingUiAssistance = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("prebookingUiAssistance",
            "prebooking_ui_assistance", reader)
        4 -> stationSearch = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("stationSearch",
            "station_search", reader)
        5 -> updatePassengersAfterBooking = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("updatePassengersAfterBooking",
            "update_passengers_after_booking", reader)
        6 -> venues = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("venues", "venues", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, even a nested object or array, so the reader is
          // left on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties are checked in constructor argument order, so when several keys are missing, only
    // the first one in this list is reported.
    return ApiProduct.Features(
        multipleBookingSolutions = multipleBookingSolutions ?: throw missingProperty("multipleBookingSolutions",
            "multiple_booking_solutions", reader),
        serialBooking = serialBooking ?: throw missingProperty("serialBooking", "serial_booking",
            reader),
        passengerCancellationStatement = passengerCancellationStatement ?: throw missingProperty("passengerCancellationStatement",
            "passenger_cancellation_statement", reader),
        prebookingUiAssistance = prebookingUiAssistance ?: throw missingProperty("prebookingUiAssistance",
            "prebooking_ui_assistance", reader),
        stationSearch = stationSearch ?: throw missingProperty("stationSearch", "station_search",
            reader),
        updatePassengersAfterBooking = updatePassengersAfterBooking ?: throw missingProperty("updatePassengersAfterBooking",
            "update_passengers_after_booking", reader),
        venues = venues ?: throw missingProperty("venues", "venues", reader)
    )
  }

  /**
   * Every flag is written unconditionally in the options order; a null value_ is refused, and the
   * message points callers to nullSafe() for nullable writes.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiProduct.Features?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("multiple_booking_solutions")
    booleanAdapter.toJson(writer, value_.multipleBookingSolutions)
    writer.name("serial_booking")
    booleanAdapter.toJson(writer, value_.serialBooking)
    writer.name("passenger_cancellation_statement")
    booleanAdapter.toJson(writer, value_.passengerCancellationStatement)
    writer.name("prebooking_ui_assistance")
    booleanAdapter.toJson(writer, value_.prebookingUiAssistance)
    writer.name("station_search")
    booleanAdapter.toJson(writer, value_.stationSearch)
    writer.name("update_passengers_after_booking")
    booleanAdapter.toJson(writer, value_.updatePassengersAfterBooking)
    writer.name("venues")
    booleanAdapter.toJson(writer, value_.venues)
    writer.endObject()
  }
}
