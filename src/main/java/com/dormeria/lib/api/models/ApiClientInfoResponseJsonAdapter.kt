/*
 * Converts an ApiClientInfoResponse to and from a JSON object with snake_case keys through Moshi.
 * fromJson reads keys in any order into local variables, matching each by its index in options,
 * skips unknown keys, and builds the response once the object is closed. toJson writes all nine
 * keys in a fixed order. Four link fields are required and non-null, while the help and support
 * fields may be null or absent.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiClientInfoResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ApiClientInfoResponse>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the branches 0
   * to 8 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("distribution_url",
      "terms_of_service_url", "privacy_policy_url", "imprint_url", "help_url", "support_email",
      "support_website_url", "support_phone_number", "sms_support_number")

  /**
   * Shared by the four required fields; a JSON null read through it comes back as null, which
   * fromJson turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "distributionUrl")

  /**
   * Shared by the five optional fields, which keep a JSON null as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "helpUrl")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiClientInfoResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ApiClientInfoResponse {
    reader.beginObject()
    var distributionUrl: String? = null
    var termsOfServiceUrl: String? = null
    var privacyPolicyUrl: String? = null
    var imprintUrl: String? = null
    var helpUrl: String? = null
    var supportEmail: String? = null
    var supportWebsiteUrl: String? = null
    var supportPhoneNumber: String? = null
    var smsSupportNumber: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required key fails here with unexpectedNull, while an absent key
        // only fails later, when the response is built, with missingProperty.
        0 -> distributionUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "distributionUrl", "distribution_url", reader)

        1 -> termsOfServiceUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "termsOfServiceUrl", "terms_of_service_url", reader)

        2 -> privacyPolicyUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "privacyPolicyUrl", "privacy_policy_url", reader)

        3 -> imprintUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imprintUrl",
            "imprint_url", reader)

        // An explicit null and an absent key both leave null; if a key appears twice, the last
        // value wins.
        4 -> helpUrl = nullableStringAdapter.fromJson(reader)
        5 -> supportEmail = nullableStringAdapter.fromJson(reader)
        6 -> supportWebsiteUrl = nullableStringAdapter.fromJson(reader)
        7 -> supportPhoneNumber = nullableStringAdapter.fromJson(reader)
        8 -> smsSupportNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The loop must consume every name before the object can be closed.
    reader.endObject()
    // Required fields are checked in the order listed, so only the first missing one is reported;
    // the local smsSupportNumber feeds the property smsPhoneNumber.
    return ApiClientInfoResponse(
        distributionUrl = distributionUrl ?: throw Util.missingProperty("distributionUrl",
            "distribution_url", reader),
        termsOfServiceUrl = termsOfServiceUrl ?: throw Util.missingProperty("termsOfServiceUrl",
            "terms_of_service_url", reader),
        privacyPolicyUrl = privacyPolicyUrl ?: throw Util.missingProperty("privacyPolicyUrl",
            "privacy_policy_url", reader),
        imprintUrl = imprintUrl ?: throw Util.missingProperty("imprintUrl", "imprint_url", reader),
        helpUrl = helpUrl,
        supportEmail = supportEmail,
        supportWebsiteUrl = supportWebsiteUrl,
        supportPhoneNumber = supportPhoneNumber,
        smsPhoneNumber = smsSupportNumber
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiClientInfoResponse?) {
    // A null top-level value is rejected outright.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("distribution_url")
    stringAdapter.toJson(writer, value_.distributionUrl)
    writer.name("terms_of_service_url")
    stringAdapter.toJson(writer, value_.termsOfServiceUrl)
    writer.name("privacy_policy_url")
    stringAdapter.toJson(writer, value_.privacyPolicyUrl)
    writer.name("imprint_url")
    stringAdapter.toJson(writer, value_.imprintUrl)
    writer.name("help_url")
    // Whether a null here is written as JSON null or the key is dropped depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.helpUrl)
    writer.name("support_email")
    nullableStringAdapter.toJson(writer, value_.supportEmail)
    writer.name("support_website_url")
    nullableStringAdapter.toJson(writer, value_.supportWebsiteUrl)
    writer.name("support_phone_number")
    nullableStringAdapter.toJson(writer, value_.supportPhoneNumber)
    writer.name("sms_support_number")
    // The sms_support_number key is written from smsPhoneNumber, the reverse of the mapping
    // fromJson uses.
    nullableStringAdapter.toJson(writer, value_.smsPhoneNumber)
    writer.endObject()
  }
}
