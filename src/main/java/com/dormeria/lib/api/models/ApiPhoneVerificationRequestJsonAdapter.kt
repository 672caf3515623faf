/*
 * Converts ApiPhoneVerificationRequest to and from JSON using delegates taken from the Moshi
 * instance passed to the constructor. fromJson keeps the last value seen for each known key, skips
 * unknown keys and requires phone_number. toJson writes both keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPhoneVerificationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPhoneVerificationRequest>() {
  /**
   * The indices here match the fromJson branches: 0 is phone_number and 1 is
   * us_data_transfer_accepted.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone_number",
      "us_data_transfer_accepted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phoneNumber")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "usDataTransferAccepted")

  /**
   * Capacity 49 is the exact length of the result: 21 for the prefix, 27 for the name and 1 for
   * the closing bracket.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ApiPhoneVerificationRequest").append(')') }

  override fun fromJson(reader: JsonReader): ApiPhoneVerificationRequest {
    var phoneNumber: String? = null
    var usDataTransferAccepted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with unexpectedNull, while an absent key fails after
        // endObject with missingProperty.
        0 -> {
          // phoneNumber was declared non-nullable, make sure it wasn't null,
          // preserving the potential nullability of the input type arguments.
          phoneNumber = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
        }
        // An absent key and an explicit null both leave the flag null.
        1 -> usDataTransferAccepted = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPhoneVerificationRequest(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number",
            reader)
    ,
        usDataTransferAccepted = usDataTransferAccepted
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiPhoneVerificationRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone_number")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("us_data_transfer_accepted")
    // A null flag is written as a JSON null value; whether the key is kept depends on the writer's
    // serializeNulls setting.
    nullableBooleanAdapter.toJson(writer, value.usDataTransferAccepted)
    writer.endObject()
  }
}
