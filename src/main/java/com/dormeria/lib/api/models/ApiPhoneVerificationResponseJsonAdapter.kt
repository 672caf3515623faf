/*
 * Converts ApiPhoneVerificationResponse to and from JSON, passing the captcha and client_challenge
 * objects to adapters looked up from the given Moshi. fromJson reads keys in any order, keeps the
 * last value of a repeated key, skips unknown keys and requires only phone_number. toJson writes
 * all three keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPhoneVerificationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiPhoneVerificationResponse>() {
  /**
   * Positions 0, 1 and 2 here are the branch numbers used in fromJson, so reordering the names
   * means reordering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone_number", "captcha",
      "client_challenge")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phoneNumber")

  /**
   * The nullable type lets a JSON null or an absent captcha become a null property instead of an
   * error.
   */
  private val nullableCaptchaAdapter: JsonAdapter<ApiPhoneVerificationResponse.Captcha?> =
      moshi.adapter(ApiPhoneVerificationResponse.Captcha::class.java, emptySet(), "captcha")

  private val nullableClientChallengeAdapter:
      JsonAdapter<ApiPhoneVerificationResponse.ClientChallenge?> = moshi.adapter(
      ApiPhoneVerificationResponse.ClientChallenge::class.java, emptySet(), "clientChallenge")

  /**
   * Capacity 50 equals 21 prefix characters, 28 for the name and 1 for the closing bracket.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ApiPhoneVerificationResponse").append(')') }

  override fun fromJson(reader: JsonReader): ApiPhoneVerificationResponse {
    var phoneNumber: String? = null
    var captcha: ApiPhoneVerificationResponse.Captcha? = null
    var clientChallenge: ApiPhoneVerificationResponse.ClientChallenge? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // phoneNumber was declared non-nullable, make sure it wasn't null,
          // preserving the potential nullability of the input type arguments.
          phoneNumber = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
        }
        // Each nested value is read in full by its delegate, which enforces that object's own
        // required fields.
        1 -> captcha = nullableCaptchaAdapter.fromJson(reader)
        2 -> clientChallenge = nullableClientChallengeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If phone_number was never seen in the whole object, missingProperty throws and names both
    // the property and its JSON key.
    return ApiPhoneVerificationResponse(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number",
            reader)
    ,
        captcha = captcha,
        clientChallenge = clientChallenge
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiPhoneVerificationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone_number")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("captcha")
    nullableCaptchaAdapter.toJson(writer, value.captcha)
    writer.name("client_challenge")
    nullableClientChallengeAdapter.toJson(writer, value.clientChallenge)
    writer.endObject()
  }
}
