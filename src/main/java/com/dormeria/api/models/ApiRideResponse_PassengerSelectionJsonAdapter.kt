/*
 * Converts a ride response's passenger selection between JSON objects and
 * ApiRideResponse.PassengerSelection values. Reading walks the object's keys and fills one local
 * per field. It builds the value only once the object closes, so required fields are checked at
 * the end. Writing emits the four keys in a fixed order. The key table and child adapters are
 * built once in the constructor and reused on every call.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

@OptIn(ExperimentalStdlibApi::class)
public class ApiRideResponse_PassengerSelectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiRideResponse.PassengerSelection>() {
  /**
   * Key order sets the indices that selectName returns in fromJson, so adding or reordering a key
   * means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "options", "first_name",
      "last_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  private val listOfApiOptionAdapter: JsonAdapter<List<ApiOption>> =
      moshi.adapter<List<ApiOption>>(Types.newParameterizedType(List::class.java, ApiOption::class.java),
      emptySet(), "options")

  /**
   * One nullable adapter serves both first_name and last_name, since both map to optional strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "firstName")

  public override fun toString(): String =
      "GeneratedJsonAdapter(" + "ApiRideResponse.PassengerSelection" + ")"

  public override fun fromJson(reader: JsonReader): ApiRideResponse.PassengerSelection {
    var type: String? = null
    var options: List<ApiOption>? = null
    var firstName: String? = null
    var lastName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice in the object, the later value wins, because each branch just
      // reassigns its local.
      when (reader.selectName(this.options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        1 -> options = listOfApiOptionAdapter.fromJson(reader) ?: throw
            unexpectedNull("options_", "options", reader)
        // An explicit JSON null and an absent key both leave the name null, so the two cases can't
        // be told apart afterwards.
        2 -> firstName = nullableStringAdapter.fromJson(reader)
        3 -> lastName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is present but null already failed inside the loop through
    // unexpectedNull; one that never appeared fails here through missingProperty.
    return ApiRideResponse.PassengerSelection(
        type = type ?: throw missingProperty("type", "type", reader),
        options = options ?: throw missingProperty("options_", "options", reader),
        firstName = firstName,
        lastName = lastName
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiRideResponse.PassengerSelection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("options")
    listOfApiOptionAdapter.toJson(writer, value_.options)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.endObject()
  }
}
