/*
 * Converts ApiRideInquiryResponse to and from a JSON object with Moshi. Each of the four
 * properties is handled by its own nested adapter, obtained once from the Moshi instance in the
 * constructor. fromJson accepts keys in any order, matches them by index against the options table
 * and holds the values in locals. It builds the response only after the object closes, so every
 * property must be present and non-null. toJson writes the four keys in a fixed order and refuses
 * a null response.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiRideInquiryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiRideInquiryResponse>() {

  /**
   * The position of each name here must match the when branches in fromJson, so "availability" is
   * 0 and "assistances" is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("availability",
      "constraints",
      "errors",
      "assistances")

  private val availabilityAdapter: JsonAdapter<ApiRideInquiryResponse.Availability> =
      moshi.adapter(ApiRideInquiryResponse.Availability::class.java, emptySet(), "availability")

  private val constraintsAdapter: JsonAdapter<ApiRideInquiryResponse.Constraints> =
      moshi.adapter(ApiRideInquiryResponse.Constraints::class.java, emptySet(), "constraints")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "errors")

  private val listOfAssistanceAdapter: JsonAdapter<List<ApiRideInquiryResponse.Assistance>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiRideInquiryResponse.Assistance::class.java), emptySet(), "assistances")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ApiRideInquiryResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiRideInquiryResponse {
    var availability: ApiRideInquiryResponse.Availability? = null
    var constraints: ApiRideInquiryResponse.Constraints? = null
    var errors: List<String>? = null
    var assistances: List<ApiRideInquiryResponse.Assistance>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known key, or -1 for any other key; if a key repeats,
      // the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull, before the missing-property
        // checks run.
        0 -> availability = availabilityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availability",
            "availability", reader)
        1 -> constraints = constraintsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("constraints",
            "constraints", reader)
        2 -> errors = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
            "errors", reader)
        3 -> assistances = listOfAssistanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assistances",
            "assistances", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the unknown key's whole value, even a nested object, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null, so construction throws missingProperty;
    // for example, an object with only availability, constraints and errors fails on assistances.
    return ApiRideInquiryResponse(
        availability = availability ?: throw Util.missingProperty("availability", "availability",
            reader),
        constraints = constraints ?: throw Util.missingProperty("constraints", "constraints",
            reader),
        errors = errors ?: throw Util.missingProperty("errors", "errors", reader),
        assistances = assistances ?: throw Util.missingProperty("assistances", "assistances",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiRideInquiryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this order, whatever order the input had.
    writer.beginObject()
    writer.name("availability")
    availabilityAdapter.toJson(writer, value.availability)
    writer.name("constraints")
    constraintsAdapter.toJson(writer, value.constraints)
    writer.name("errors")
    listOfStringAdapter.toJson(writer, value.errors)
    writer.name("assistances")
    listOfAssistanceAdapter.toJson(writer, value.assistances)
    writer.endObject()
  }
}
