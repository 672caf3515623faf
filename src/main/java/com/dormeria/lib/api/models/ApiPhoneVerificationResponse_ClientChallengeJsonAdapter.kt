/*
 * Converts ApiPhoneVerificationResponse.ClientChallenge to and from JSON, where both id and
 * challenge are required strings. fromJson skips unknown keys and keeps the last value of a
 * repeated key. It reports a null value as soon as it is read, but a missing key only after the
 * object closes.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPhoneVerificationResponse_ClientChallengeJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiPhoneVerificationResponse.ClientChallenge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "challenge")

  /**
   * A single String delegate reads and writes both fields, since both are non-nullable strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Capacity 66 is 21 prefix characters, 44 for the dotted name and 1 for the closing bracket.
   */
  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("ApiPhoneVerificationResponse.ClientChallenge")
      .append(')') }

  override fun fromJson(reader: JsonReader): ApiPhoneVerificationResponse.ClientChallenge {
    var id: String? = null
    var challenge: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id was declared non-nullable, make sure it wasn't null,
          // preserving the potential nullability of the input type arguments.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // challenge was declared non-nullable, make sure it wasn't null,
          // preserving the potential nullability of the input type arguments.
          challenge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge",
              "challenge", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id is checked before challenge, so when both keys are absent the error names id.
    return ApiPhoneVerificationResponse.ClientChallenge(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        challenge = challenge ?: throw Util.missingProperty("challenge", "challenge", reader)
    )
  }

  /**
   * Throws on a null value unless the adapter is wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: ApiPhoneVerificationResponse.ClientChallenge?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("challenge")
    stringAdapter.toJson(writer, value.challenge)
    writer.endObject()
  }
}
