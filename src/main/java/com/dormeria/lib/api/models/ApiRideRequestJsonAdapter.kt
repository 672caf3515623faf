/*
 * Converts ride requests between JSON and ApiRideRequest: the product id, passenger selections,
 * option list, and origin and destination locations. fromJson collects each field into a nullable
 * local as its key appears and skips unknown keys. Only after endObject does it check that all
 * five fields were present, then it constructs the request. toJson writes the same five keys in a
 * fixed order. Nested lists and locations go to adapters the Moshi instance supplies at
 * construction.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

@OptIn(ExperimentalStdlibApi::class)
public class ApiRideRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRideRequest>() {
  /**
   * Indices 0 to 4 follow this order and must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product_id", "passengers",
      "options", "origin", "destination")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "productId")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi returns a list adapter that
   * decodes each element as ApiPassengerSelectionRequest rather than as an untyped map.
   */
  private val listOfApiPassengerSelectionRequestAdapter: JsonAdapter<List<ApiPassengerSelectionRequest>>
      = moshi.adapter<List<ApiPassengerSelectionRequest>>(Types.newParameterizedType(List::class.java,
      ApiPassengerSelectionRequest::class.java), emptySet(), "passengers")

  private val listOfApiOptionAdapter: JsonAdapter<List<ApiOption>> =
      moshi.adapter<List<ApiOption>>(Types.newParameterizedType(List::class.java, ApiOption::class.java),
      emptySet(), "options")

  /**
   * The same location adapter serves both origin and destination.
   */
  private val apiLocationAdapter: JsonAdapter<ApiLocation> = moshi.adapter<ApiLocation>(ApiLocation::class.java,
      emptySet(), "origin")

  public override fun toString(): String = "GeneratedJsonAdapter(" + "ApiRideRequest" + ")"

  public override fun fromJson(reader: JsonReader): ApiRideRequest {
    var productId: String? = null
    var passengers: List<ApiPassengerSelectionRequest>? = null
    var options: List<ApiOption>? = null
    var origin: ApiLocation? = null
    var destination: ApiLocation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys come back as -1 and are skipped together with their whole value, so extra
      // fields in the input do not stop parsing.
      when (reader.selectName(this.options)) {
        0 -> productId =
            stringAdapter.fromJson(reader) ?: throw unexpectedNull("productId", "product_id", reader)
        1 -> passengers = listOfApiPassengerSelectionRequestAdapter.fromJson(reader) ?: throw
            unexpectedNull("passengers", "passengers", reader)
        2 -> options = listOfApiOptionAdapter.fromJson(reader) ?: throw
            unexpectedNull("options_", "options", reader)
        3 -> origin = apiLocationAdapter.fromJson(reader) ?: throw unexpectedNull("origin", "origin",
            reader)
        4 -> destination = apiLocationAdapter.fromJson(reader) ?: throw unexpectedNull("destination",
            "destination", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required. For input that lacks destination, the loop finishes normally and
    // the first four fields pass their checks. The throw on destination then fires here, naming
    // both the property and the JSON key.
    return ApiRideRequest(
        productId = productId ?: throw missingProperty("productId", "product_id", reader),
        passengers = passengers ?: throw missingProperty("passengers", "passengers", reader),
        options = options ?: throw missingProperty("options_", "options", reader),
        origin = origin ?: throw missingProperty("origin", "origin", reader),
        destination = destination ?: throw missingProperty("destination", "destination", reader)
    )
  }

  /**
   * A null request is rejected outright instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiRideRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("passengers")
    listOfApiPassengerSelectionRequestAdapter.toJson(writer, value_.passengers)
    writer.name("options")
    listOfApiOptionAdapter.toJson(writer, value_.options)
    writer.name("origin")
    apiLocationAdapter.toJson(writer, value_.origin)
    writer.name("destination")
    apiLocationAdapter.toJson(writer, value_.destination)
    writer.endObject()
  }
}
