/*
 * Converts the nested support-details object, with email, subject and body, to and from JSON. A
 * single shared String adapter serves all three fields, and each field is required. fromJson fills
 * locals in any key order and then checks them once the object closes, while toJson writes the
 * keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class ApiAuthenticatedUserResponse_SelvaTecSupportDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiAuthenticatedUserResponse.SelvaTecSupportDetails>() {
  private val options: Options = Options.of("email", "subject", "body")

  /**
   * One adapter covers all three keys because they are all strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * An explicit null fails as soon as its key is read, but an absent key is only detected after
   * endObject. Unknown keys are skipped.
   */
  public override fun fromJson(reader: JsonReader): ApiAuthenticatedUserResponse.SelvaTecSupportDetails {
    var email: String? = null
    var subject: String? = null
    var body: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email",
            reader)
        1 -> subject = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subject", "subject",
            reader)
        2 -> body = stringAdapter.fromJson(reader) ?: throw unexpectedNull("body", "body", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any one of the three keys is absent, the whole parse fails even when the other two are
    // present. For example, an object holding only email and subject throws for body.
    return ApiAuthenticatedUserResponse.SelvaTecSupportDetails(
        email = email ?: throw missingProperty("email", "email", reader),
        subject = subject ?: throw missingProperty("subject", "subject", reader),
        body = body ?: throw missingProperty("body", "body", reader)
    )
  }

  /**
   * The output always has the keys email, subject and body, in that order.
   */
  public override fun toJson(writer: JsonWriter,
      value: ApiAuthenticatedUserResponse.SelvaTecSupportDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("subject")
    stringAdapter.toJson(writer, value.subject)
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.endObject()
  }

  public override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("ApiAuthenticatedUserResponse.SelvaTecSupportDetails").append(')')
    }
}
