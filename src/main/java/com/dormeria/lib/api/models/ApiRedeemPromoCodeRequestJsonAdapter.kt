/*
 * Converts ApiRedeemPromoCodeRequest to and from a two-key JSON object, code and promo_code_type,
 * and both keys are required. The type value is read and written by the adapter Moshi supplies for
 * ApiPromoCodeType, so that adapter decides its JSON form.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Composite adapter for JSON serialization of
 * [ApiRedeemPromoCodeRequest]
 *
 */
public class ApiRedeemPromoCodeRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiRedeemPromoCodeRequest>() {

  public override fun toString(): String {
    // 47 is the exact length of the result: the prefix has 21 characters, the class name 25, and
    // the closing parenthesis 1.
    val builder = StringBuilder(47)
    builder.append("GeneratedJsonAdapter(")
        .append("ApiRedeemPromoCodeRequest")
        .append(')')
    return builder.toString()
  }

  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "promo_code_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val apiPromoCodeTypeAdapter: JsonAdapter<ApiPromoCodeType> =
      moshi.adapter(ApiPromoCodeType::class.java, emptySet(), "promoCodeType")

  public override fun fromJson(reader: JsonReader): ApiRedeemPromoCodeRequest {
    var code: String? = null
    var promoCodeType: ApiPromoCodeType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        // A null returned by the ApiPromoCodeType adapter stops the read here, so no request is
        // ever built without a type.
        1 -> promoCodeType = apiPromoCodeTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("promoCodeType", "promo_code_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in order, code first. If both keys are absent, the missingProperty
    // error names code.
    return ApiRedeemPromoCodeRequest(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        promoCodeType = promoCodeType ?: throw Util.missingProperty("promoCodeType",
            "promo_code_type", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: ApiRedeemPromoCodeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("promo_code_type")
    apiPromoCodeTypeAdapter.toJson(writer, value_.promoCodeType)
    writer.endObject()
  }
}
