/*
 * Reads and writes ApiUpdatePhoneNumberRequest as a JSON object with keys phone_number and code,
 * both required non-null strings. fromJson gathers values in any order and checks presence only
 * after the object closes; toJson always emits both keys.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiUpdatePhoneNumberRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiUpdatePhoneNumberRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phone_number", "code")

  /**
   * One adapter serves both fields because both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phoneNumber")

  /**
   * Capacity 49 is exactly 21 prefix characters, 27 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ApiUpdatePhoneNumberRequest").append(')') }

  override fun fromJson(reader: JsonReader): ApiUpdatePhoneNumberRequest {
    var phoneNumber: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          phoneNumber = stringAdapter.fromJson(reader)
          // A key present with a JSON null fails here, naming both the Kotlin property and the
          // JSON key.
          if (phoneNumber == null) {
            throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
          }
        }
        1 -> {
          code = stringAdapter.fromJson(reader)
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails with missingProperty; unknown keys were already skipped in
    // the loop.
    return ApiUpdatePhoneNumberRequest(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number",
            reader),
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: ApiUpdatePhoneNumberRequest?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone_number")
    stringAdapter.toJson(writer, `value`.phoneNumber)
    writer.name("code")
    stringAdapter.toJson(writer, `value`.code)
    writer.endObject()
  }
}
