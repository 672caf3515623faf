/*
 * Converts ApiVehicle to and from a JSON object. The five string fields and the two counts are
 * required and may not be null, while operator_information and avatar are optional. fromJson
 * collects values in any key order and checks for missing fields only after the whole object has
 * been read. toJson writes all nine keys in a fixed order. The nested avatar is read and written
 * by the adapter that Moshi supplies for ApiAvatar.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiVehicleJsonAdapter(moshi: Moshi) : JsonAdapter<ApiVehicle>() {
  /**
   * Positions 0 to 8 match the branches in fromJson; index 5, operator_information, fills the
   * property operatorInfo, whose name differs from the key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("license_plate", "nickname",
      "manufacturer", "model", "fuel_type", "operator_information", "avatar", "seats",
      "storage_spaces")

  /**
   * One non-null String adapter is shared by licensePlate, nickname, manufacturer, model and
   * fuelType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "licensePlate")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "operatorInfo")

  /**
   * The nested avatar object is parsed entirely by the ApiAvatar adapter that Moshi resolves.
   */
  private val nullableApiAvatarAdapter: JsonAdapter<ApiAvatar?> =
      moshi.adapter<ApiAvatar?>(ApiAvatar::class.java, emptySet(), "avatar")

  /**
   * Shared by seats and storageSpaces.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "seats")

  /**
   * The capacity 32 is 21 characters of prefix, 10 of type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ApiVehicle").append(')') }

  public override fun fromJson(reader: JsonReader): ApiVehicle {
    // The holders start as null, so after the loop a null means the key never appeared.
    var licensePlate: String? = null
    var nickname: String? = null
    var manufacturer: String? = null
    var model: String? = null
    var fuelType: String? = null
    var operatorInfo: String? = null
    var avatar: ApiAvatar? = null
    var seats: Int? = null
    var storageSpaces: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null on a required field throws at once, naming both the property and
        // the key, for example licensePlate and license_plate.
        0 -> licensePlate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("licensePlate",
            "license_plate", reader)
        1 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname", "nickname",
            reader)
        2 -> manufacturer = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("manufacturer", "manufacturer", reader)
        3 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model",
            reader)
        4 -> fuelType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fuelType",
            "fuel_type", reader)
        // Both optional fields accept JSON null and then stay null.
        5 -> operatorInfo = nullableStringAdapter.fromJson(reader)
        6 -> avatar = nullableApiAvatarAdapter.fromJson(reader)
        7 -> seats = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seats", "seats", reader)
        8 -> storageSpaces = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storageSpaces",
            "storage_spaces", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the next
          // selectName call starts on a name.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace before any missing-field check runs, so these errors
    // are raised after the whole object has been read.
    reader.endObject()
    // The required fields are checked in argument order. For example, input holding only
    // license_plate fails on nickname first.
    return ApiVehicle(
        licensePlate = licensePlate ?: throw Util.missingProperty("licensePlate", "license_plate",
            reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer", "manufacturer",
            reader),
        model = model ?: throw Util.missingProperty("model", "model", reader),
        fuelType = fuelType ?: throw Util.missingProperty("fuelType", "fuel_type", reader),
        operatorInfo = operatorInfo,
        avatar = avatar,
        seats = seats ?: throw Util.missingProperty("seats", "seats", reader),
        storageSpaces = storageSpaces ?: throw Util.missingProperty("storageSpaces", "storage_spaces",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ApiVehicle?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are always written in this order, whatever order they had when read.
    writer.beginObject()
    writer.name("license_plate")
    stringAdapter.toJson(writer, value.licensePlate)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("manufacturer")
    stringAdapter.toJson(writer, value.manufacturer)
    writer.name("model")
    stringAdapter.toJson(writer, value.model)
    writer.name("fuel_type")
    stringAdapter.toJson(writer, value.fuelType)
    // operatorInfo is written back under operator_information, so the key is the same as the one
    // fromJson reads.
    writer.name("operator_information")
    nullableStringAdapter.toJson(writer, value.operatorInfo)
    writer.name("avatar")
    nullableApiAvatarAdapter.toJson(writer, value.avatar)
    writer.name("seats")
    intAdapter.toJson(writer, value.seats)
    writer.name("storage_spaces")
    intAdapter.toJson(writer, value.storageSpaces)
    writer.endObject()
  }
}
