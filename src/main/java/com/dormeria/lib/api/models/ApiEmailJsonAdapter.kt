/*
 * Reads and writes ApiEmail as a JSON object with a required email_address and three optional
 * booleans. fromJson stores each field in a local as its key appears, skips keys it does not know
 * and builds the object after the closing brace. toJson writes all four keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiEmailJsonAdapter(moshi: Moshi) : JsonAdapter<ApiEmail>() {
  /**
   * selectName returns a key's position in this list, so the when branches below must keep the
   * same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email_address", "newsletter", "receipt", "confirmed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "emailAddress")

  /**
   * Uses the boxed Boolean type so that a JSON null yields null instead of an error.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "newsletter")

  /**
   * The capacity 30 is the exact length of the built text: 21 characters of prefix, 8 for the name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiEmail").append(')') }

  public override fun fromJson(reader: JsonReader): ApiEmail {
    var emailAddress: String? = null
    var newsletter: Boolean? = null
    var receipt: Boolean? = null
    var confirmed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for email_address throws here, while an absent key only fails when the
        // object is built below.
        0 -> emailAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailAddress", "email_address", reader)
        1 -> newsletter = nullableBooleanAdapter.fromJson(reader)
        2 -> receipt = nullableBooleanAdapter.fromJson(reader)
        3 -> confirmed = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiEmail(
        emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress", "email_address", reader),
        newsletter = newsletter,
        receipt = receipt,
        confirmed = confirmed,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiEmail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email_address")
    stringAdapter.toJson(writer, value_.emailAddress)
    writer.name("newsletter")
    nullableBooleanAdapter.toJson(writer, value_.newsletter)
    writer.name("receipt")
    nullableBooleanAdapter.toJson(writer, value_.receipt)
    writer.name("confirmed")
    nullableBooleanAdapter.toJson(writer, value_.confirmed)
    writer.endObject()
  }
}
