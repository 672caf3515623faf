/*
 * Converts ApiPaymentMethodRequest.Summary to and from JSON. The kind and title fields are
 * required: an explicit null throws unexpectedNull during the loop, and an absent key throws
 * missingProperty when the model is built after endObject. The expiration and mandate_url fields
 * are optional and share one nullable String adapter. Unknown keys are skipped, and a repeated key
 * keeps its last value.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaymentMethodRequest_SummaryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiPaymentMethodRequest.Summary>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("kind", "title", "expiration", "mandate_url")

  /**
   * The adapter Moshi provides for the nested Kind type decodes kind, so that adapter decides
   * which values are accepted.
   */
  private val kindAdapter: JsonAdapter<ApiPaymentMethodRequest.Summary.Kind> =
      moshi.adapter<ApiPaymentMethodRequest.Summary.Kind>(ApiPaymentMethodRequest.Summary.Kind::class.java,
      emptySet(), "kind")

  private val titleAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "title")

  private val expirationAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "expiration")

  override fun fromJson(reader: JsonReader): ApiPaymentMethodRequest.Summary {
    var kind: ApiPaymentMethodRequest.Summary.Kind? = null
    var title: String? = null
    var expiration: String? = null
    var mandateUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
        1 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> expiration = expirationAdapter.fromJson(reader)
        // mandate_url reuses expirationAdapter because both fields are nullable strings.
        3 -> mandateUrl = expirationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with kind and expiration but no title gets through the loop, then fails
    // here on title with missingProperty.
    return ApiPaymentMethodRequest.Summary(
        kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        expiration = expiration,
        mandateUrl = mandateUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiPaymentMethodRequest.Summary?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kind")
    kindAdapter.toJson(writer, value.kind)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("expiration")
    expirationAdapter.toJson(writer, value.expiration)
    writer.name("mandate_url")
    expirationAdapter.toJson(writer, value.mandateUrl)
    writer.endObject()
  }

  /**
   * 53 = 21 prefix characters + 31 for the nested class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ApiPaymentMethodRequest.Summary").append(')')
  }
}
