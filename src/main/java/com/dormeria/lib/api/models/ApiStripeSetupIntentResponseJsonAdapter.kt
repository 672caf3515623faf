/*
 * Reads and writes ApiStripeSetupIntentResponse as a JSON object with one required client_secret
 * key, skipping any other keys while reading.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiStripeSetupIntentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiStripeSetupIntentResponse>() {
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ApiStripeSetupIntentResponse").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("client_secret")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientSecret")

  /**
   * A client_secret present as JSON null throws unexpectedNull at once. An object without the key
   * throws missingProperty only after the object is fully read, so both cases fail instead of
   * producing an object with no secret.
   */
  public override fun fromJson(reader: JsonReader): ApiStripeSetupIntentResponse {
    var clientSecret: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientSecret = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientSecret", "client_secret", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiStripeSetupIntentResponse(
        clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "client_secret",
            reader)
    )
  }

  /**
   * Always writes exactly one key. A null value argument throws instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiStripeSetupIntentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_secret")
    stringAdapter.toJson(writer, value_.clientSecret)
    writer.endObject()
  }
}
