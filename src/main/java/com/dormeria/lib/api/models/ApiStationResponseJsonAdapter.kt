/*
 * Converts station JSON objects to and from ApiStationResponse, reading keys in any order through
 * a fixed name table and writing them back in a fixed order. Each field's value is parsed by a
 * child adapter fetched once from the Moshi instance when the adapter is built. fromJson keeps
 * every value in a local nullable variable and builds the object only after the whole JSON object
 * is consumed, so the required-field checks run at the end. Unknown keys are skipped, so extra
 * fields in the input do not break parsing.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiStationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiStationResponse>() {
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ApiStationResponse").append(')')
    }

  /**
   * The position of each key in this table is the index that selectName returns in fromJson, so
   * inserting or reordering a name means renumbering the when branches to match; for example
   * "city" is index 7 and "visible_on_map" is 14.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "lat", "lng",
      "location_name", "street_name", "street_number", "postal_code", "city", "county",
      "country", "description", "avatar", "transport_station_types", "transport_connections_url",
      "visible_on_map")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "lat")

  /**
   * One nullable String adapter serves every optional text field, from street_name through
   * transport_connections_url.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "streetName")

  private val nullableApiAvatarAdapter: JsonAdapter<ApiAvatar?> = moshi.adapter(ApiAvatar::class.java,
      emptySet(), "avatar")

  private val nullableListOfApiPublicTransportTypeAdapter: JsonAdapter<List<ApiPublicTransportType>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java, ApiPublicTransportType::class.java),
      emptySet(), "publicTransportTypes")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "visibleOnMap")

  /**
   * A required key (id, lat, lng, location_name, visible_on_map) that is present with a JSON null
   * fails at once with unexpectedNull, while one that is absent fails only after endObject with
   * missingProperty. Optional keys that are absent or null leave their variable null. If a key
   * appears twice, the later value overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): ApiStationResponse {
    var id: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var locationName: String? = null
    var streetName: String? = null
    var streetNumber: String? = null
    var postalCode: String? = null
    var city: String? = null
    var county: String? = null
    var country: String? = null
    var description: String? = null
    var avatar: ApiAvatar? = null
    var publicTransportTypes: List<ApiPublicTransportType>? = null
    var transportConnectionsUrl: String? = null
    var visibleOnMap: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
            reader)
        2 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng",
            reader)
        3 -> locationName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("locationName", "location_name", reader)
        4 -> streetName = nullableStringAdapter.fromJson(reader)
        5 -> streetNumber = nullableStringAdapter.fromJson(reader)
        6 -> postalCode = nullableStringAdapter.fromJson(reader)
        7 -> city = nullableStringAdapter.fromJson(reader)
        8 -> county = nullableStringAdapter.fromJson(reader)
        9 -> country = nullableStringAdapter.fromJson(reader)
        10 -> description = nullableStringAdapter.fromJson(reader)
        11 -> avatar = nullableApiAvatarAdapter.fromJson(reader)
        // An absent or null transport_station_types stays null; it is not turned into an empty
        // list.
        12 -> publicTransportTypes = nullableListOfApiPublicTransportTypeAdapter.fromJson(reader)
        13 -> transportConnectionsUrl = nullableStringAdapter.fromJson(reader)
        14 -> visibleOnMap = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("visibleOnMap", "visible_on_map", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, otherwise the next hasNext and
          // selectName would land on this key's value instead of the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The JSON key transport_connections_url ends up in the property publicTransportScheduleUrl,
    // so the read here and the write in toJson must both keep this pairing if either name changes.
    return ApiStationResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
        locationName = locationName ?: throw Util.missingProperty("locationName", "location_name",
            reader),
        streetName = streetName,
        streetNumber = streetNumber,
        postalCode = postalCode,
        city = city,
        county = county,
        country = country,
        description = description,
        avatar = avatar,
        publicTransportTypes = publicTransportTypes,
        publicTransportScheduleUrl = transportConnectionsUrl,
        visibleOnMap = visibleOnMap ?: throw Util.missingProperty("visibleOnMap",
            "visible_on_map", reader),
    )
  }

  /**
   * Writes all fifteen keys in the same order as the options table, handing nullable properties to
   * their adapters even when null. Whether a null then appears as a key with a JSON null or is
   * dropped depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiStationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.name("location_name")
    stringAdapter.toJson(writer, value_.locationName)
    writer.name("street_name")
    nullableStringAdapter.toJson(writer, value_.streetName)
    writer.name("street_number")
    nullableStringAdapter.toJson(writer, value_.streetNumber)
    writer.name("postal_code")
    nullableStringAdapter.toJson(writer, value_.postalCode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("county")
    nullableStringAdapter.toJson(writer, value_.county)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("avatar")
    nullableApiAvatarAdapter.toJson(writer, value_.avatar)
    writer.name("transport_station_types")
    nullableListOfApiPublicTransportTypeAdapter.toJson(writer, value_.publicTransportTypes)
    writer.name("transport_connections_url")
    nullableStringAdapter.toJson(writer, value_.publicTransportScheduleUrl)
    writer.name("visible_on_map")
    booleanAdapter.toJson(writer, value_.visibleOnMap)
    writer.endObject()
  }
}
