/*
 * Converts ApiPhoneVerificationResponse.Captcha to and from JSON. fromJson requires a non-null id,
 * accepts a null or missing image_url and question_prompt, skips unknown keys and keeps the last
 * value of a repeated key. toJson writes the three keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPhoneVerificationResponse_CaptchaJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiPhoneVerificationResponse.Captcha>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url",
      "question_prompt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * This one delegate serves both image_url and question_prompt. It is looked up with the same
   * arguments as stringAdapter apart from the name, so only its declared nullability differs.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "imageUrl")

  /**
   * Capacity 58 is 21 prefix characters, 36 for the dotted name and 1 for the closing bracket.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ApiPhoneVerificationResponse.Captcha").append(')') }

  override fun fromJson(reader: JsonReader): ApiPhoneVerificationResponse.Captcha {
    var id: String? = null
    var imageUrl: String? = null
    var questionPrompt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null id throws unexpectedNull right away, while a missing id throws missingProperty
        // only after endObject.
        0 -> {
          // id was declared non-nullable, make sure it wasn't null,
          // preserving the potential nullability of the input type arguments.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> imageUrl = nullableStringAdapter.fromJson(reader)
        2 -> questionPrompt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPhoneVerificationResponse.Captcha(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        imageUrl = imageUrl,
        questionPrompt = questionPrompt
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiPhoneVerificationResponse.Captcha?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("image_url")
    // Null optional fields are passed to the writer as JSON null rather than being skipped here.
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("question_prompt")
    nullableStringAdapter.toJson(writer, value.questionPrompt)
    writer.endObject()
  }
}
