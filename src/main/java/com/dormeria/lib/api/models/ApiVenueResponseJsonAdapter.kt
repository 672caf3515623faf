/*
 * Converts between JSON objects and ApiVenueResponse for Moshi, with the delegate adapters
 * resolved once from the Moshi instance when the adapter is built. Reading matches each key to an
 * index in a fixed options table and holds each value in a local nullable variable. It skips
 * unknown keys and builds the response only after the object closes, throwing when a required
 * field is absent. Writing emits all thirteen keys in that same fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiVenueResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiVenueResponse>() {
  /**
   * selectName returns a key's position in this list, so the positions must line up with the when
   * branches in fromJson; for example, "venue_type" is at index 12.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "city",
      "county",
      "country",
      "formatted_street",
      "lat",
      "lng",
      "location_name",
      "postal_code",
      "product_id",
      "street_name",
      "street_number",
      "venue_type"
  )

  /**
   * One String adapter serves every required string field; when it yields null for a JSON null,
   * fromJson throws.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Shared by lat and lng, which are both required.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "lat")

  /**
   * Same String type, but fromJson keeps a null result as is, for location_name, postal_code,
   * street_name and street_number.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "locationName")

  private val venueTypeAdapter: JsonAdapter<ApiVenueResponse.VenueType> =
      moshi.adapter(ApiVenueResponse.VenueType::class.java, emptySet(), "venueType")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiVenueResponse").append(')')
  }

  /**
   * The locals start as null so that a key never seen can be told apart after the loop, where a
   * required one raises missingProperty.
   */
  public override fun fromJson(reader: JsonReader): ApiVenueResponse {
    var id: String? = null
    var city: String? = null
    var county: String? = null
    var country: String? = null
    var formattedStreet: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var locationName: String? = null
    var postalCode: String? = null
    var productId: String? = null
    var streetName: String? = null
    var streetNumber: String? = null
    var venueType: ApiVenueResponse.VenueType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key matching no option gives -1, and the -1 branch discards that name and its value so
      // reading can go on.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here with unexpectedNull, not later with
        // missingProperty; a repeated key overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        2 -> county = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("county", "county",
            reader)
        3 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        4 -> formattedStreet = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("formattedStreet", "formatted_street", reader)
        5 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        6 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
        // Optional fields accept null and leave the variable null.
        7 -> locationName = nullableStringAdapter.fromJson(reader)
        8 -> postalCode = nullableStringAdapter.fromJson(reader)
        9 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "product_id", reader)
        10 -> streetName = nullableStringAdapter.fromJson(reader)
        11 -> streetNumber = nullableStringAdapter.fromJson(reader)
        12 -> venueType = venueTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venueType",
            "venue_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before validation, so the reader sits past this object when an
    // error is thrown.
    reader.endObject()
    // Required fields are checked in argument order, so if both id and city are absent, the error
    // names id.
    return ApiVenueResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        county = county ?: throw Util.missingProperty("county", "county", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        formattedStreet = formattedStreet ?: throw Util.missingProperty("formattedStreet",
            "formatted_street", reader),
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
        locationName = locationName,
        postalCode = postalCode,
        productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
        streetName = streetName,
        streetNumber = streetNumber,
        venueType = venueType ?: throw Util.missingProperty("venueType", "venue_type", reader)
    )
  }

  /**
   * The output has a fixed key order that does not depend on the order keys were read in.
   */
  public override fun toJson(writer: JsonWriter, response: ApiVenueResponse?) {
    // A null response is rejected outright; callers that need to write null must wrap this adapter
    // with nullSafe().
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, response.id)
    writer.name("city")
    stringAdapter.toJson(writer, response.city)
    writer.name("county")
    stringAdapter.toJson(writer, response.county)
    writer.name("country")
    stringAdapter.toJson(writer, response.country)
    writer.name("formatted_street")
    stringAdapter.toJson(writer, response.formattedStreet)
    writer.name("lat")
    doubleAdapter.toJson(writer, response.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, response.lng)
    writer.name("location_name")
    // Optional fields go through the nullable adapter, so a null value here is handed to the
    // writer instead of raising.
    nullableStringAdapter.toJson(writer, response.locationName)
    writer.name("postal_code")
    nullableStringAdapter.toJson(writer, response.postalCode)
    writer.name("product_id")
    stringAdapter.toJson(writer, response.productId)
    writer.name("street_name")
    nullableStringAdapter.toJson(writer, response.streetName)
    writer.name("street_number")
    nullableStringAdapter.toJson(writer, response.streetNumber)
    writer.name("venue_type")
    venueTypeAdapter.toJson(writer, response.venueType)
    writer.endObject()
  }
}
