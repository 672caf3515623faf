/*
 * Converts the authenticated-user response between JSON and ApiAuthenticatedUserResponse using the
 * Moshi streaming reader and writer. A small set of delegate adapters, each fetched once from the
 * Moshi instance, is shared across fields of the same type. fromJson reads keys in any order into
 * nullable locals and builds the object only after the closing brace, so it can tell a key that
 * was absent from one set to JSON null. toJson writes all seventeen keys in a fixed order. Nested
 * support details go through their own adapter, resolved by Moshi.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class ApiAuthenticatedUserResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiAuthenticatedUserResponse>() {
  /**
   * selectName returns a key's position in this list, for example "version" gives 4 and
   * "unique_customer_id" gives 16, so the when branches in fromJson depend on this exact order.
   */
  private val options: Options = Options.of("id", "first_name", "last_name", "registered",
      "version", "phone_number", "analytics_tracking", "email", "current_terms_accepted",
      "referring_user_set", "referral_code", "remaining_referrals", "allow_marketing",
      "airship_named_user_id", "selvatec_customer_set", "selvatec_support_details",
      "unique_customer_id")

  /**
   * This String adapter is also used for phone_number. Required string fields add their own null
   * check at the call site, so the adapter's handling of null is never relied on for them.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * This adapter is shared by first_name, last_name, referral_code, airship_named_user_id and
   * unique_customer_id. None of those call sites checks for null, so a JSON null is kept as a null
   * property.
   */
  private val firstNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  /**
   * This primitive Boolean adapter serves all five required flags. Each call site throws when the
   * adapter returns null.
   */
  private val registeredAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "registered")

  private val versionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "version")

  /**
   * javaObjectType asks for the boxed Boolean so the result may be null. allow_marketing reuses
   * this adapter, and both fields stay optional.
   */
  private val analyticsTrackingAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "analyticsTracking")

  private val emailAdapter: JsonAdapter<ApiEmail> = moshi.adapter(ApiEmail::class.java, emptySet(),
      "email")

  /**
   * The boxed Int makes remaining_referrals optional, unlike version, which uses the primitive
   * adapter and a null check.
   */
  private val remainingReferralsAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "remainingReferrals")

  private val selvatecSupportDetailsAdapter: JsonAdapter<ApiAuthenticatedUserResponse.SelvaTecSupportDetails> =
      moshi.adapter(ApiAuthenticatedUserResponse.SelvaTecSupportDetails::class.java, emptySet(),
      "selvatecSupportDetails")

  /**
   * Each value is read into a local first, then validated after the whole object has been
   * consumed. An explicit null on a required key fails at once through unexpectedNull, while an
   * absent required key fails at the end through missingProperty.
   */
  public override fun fromJson(reader: JsonReader): ApiAuthenticatedUserResponse {
    // Every local starts as null so that an absent key can be detected after the loop. If a key
    // appears twice, the later value overwrites the earlier one.
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var registered: Boolean? = null
    var version: Int? = null
    var phoneNumber: String? = null
    var analyticsTracking: Boolean? = null
    var email: ApiEmail? = null
    var currentTermsAccepted: Boolean? = null
    var referringUserSet: Boolean? = null
    var referralCode: String? = null
    var remainingReferrals: Int? = null
    var allowMarketing: Boolean? = null
    var airshipNamedUserId: String? = null
    var selvatecCustomerSet: Boolean? = null
    var selvatecSupportDetails: ApiAuthenticatedUserResponse.SelvaTecSupportDetails? = null
    var uniqueCustomerId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // On an unknown key selectName returns -1 and leaves the name unread, which is why that
      // branch skips both the name and its value, including any nested object or array.
      when (reader.selectName(options)) {
        // The exception names both the Kotlin property and the JSON key so the failing field can
        // be found in either form.
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> firstName = firstNameAdapter.fromJson(reader)
        2 -> lastName = firstNameAdapter.fromJson(reader)
        3 -> registered = registeredAdapter.fromJson(reader) ?: throw unexpectedNull("registered",
            "registered", reader)
        4 -> version = versionAdapter.fromJson(reader) ?: throw unexpectedNull("version", "version",
            reader)
        // phone_number is required, unlike the other string fields that share these adapters.
        5 -> phoneNumber = idAdapter.fromJson(reader) ?: throw unexpectedNull("phoneNumber",
            "phone_number", reader)
        6 -> analyticsTracking = analyticsTrackingAdapter.fromJson(reader)
        7 -> email = emailAdapter.fromJson(reader)
        // current_terms_accepted, referring_user_set and selvatec_customer_set reuse the registered
        // adapter and are required like registered. A null or a missing key for any of them aborts
        // the whole parse.
        8 -> currentTermsAccepted = registeredAdapter.fromJson(reader)
            ?: throw unexpectedNull("currentTermsAccepted", "current_terms_accepted", reader)
        9 -> referringUserSet = registeredAdapter.fromJson(reader) ?: throw
            unexpectedNull("referringUserSet", "referring_user_set", reader)
        10 -> referralCode = firstNameAdapter.fromJson(reader)
        11 -> remainingReferrals = remainingReferralsAdapter.fromJson(reader)
        12 -> allowMarketing = analyticsTrackingAdapter.fromJson(reader)
        13 -> airshipNamedUserId = firstNameAdapter.fromJson(reader)
        14 -> selvatecCustomerSet = registeredAdapter.fromJson(reader) ?: throw
            unexpectedNull("selvatecCustomerSet", "selvatec_customer_set", reader)
        15 -> selvatecSupportDetails = selvatecSupportDetailsAdapter.fromJson(reader)
        16 -> uniqueCustomerId = firstNameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The required-field checks only run after the closing brace has been consumed. A missing key
    // is therefore reported after the reader has passed the whole object.
    reader.endObject()
    // For example, input with id, registered, version, phone_number, current_terms_accepted and
    // selvatec_customer_set but without referring_user_set fails here with missingProperty. Any
    // optional key that is left out becomes null.
    return ApiAuthenticatedUserResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        firstName = firstName,
        lastName = lastName,
        registered = registered ?: throw missingProperty("registered", "registered", reader),
        version = version ?: throw missingProperty("version", "version", reader),
        phoneNumber = phoneNumber ?: throw missingProperty("phoneNumber", "phone_number", reader),
        analyticsTracking = analyticsTracking,
        email = email,
        currentTermsAccepted = currentTermsAccepted ?: throw
            missingProperty("currentTermsAccepted", "current_terms_accepted", reader),
        referringUserSet = referringUserSet ?: throw missingProperty("referringUserSet",
            "referring_user_set", reader),
        referralCode = referralCode,
        remainingReferrals = remainingReferrals,
        allowMarketing = allowMarketing,
        airshipNamedUserId = airshipNamedUserId,
        selvatecCustomerSet = selvatecCustomerSet ?: throw missingProperty("selvatecCustomerSet",
            "selvatec_customer_set", reader),
        selvatecSupportDetails = selvatecSupportDetails,
        uniqueCustomerId = uniqueCustomerId
    )
  }

  /**
   * Nullable properties are still written with their key. Whether a null is kept as JSON null or
   * dropped together with its key depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: ApiAuthenticatedUserResponse?): Unit {
    // A null top-level value is rejected instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("first_name")
    firstNameAdapter.toJson(writer, value.firstName)
    writer.name("last_name")
    firstNameAdapter.toJson(writer, value.lastName)
    writer.name("registered")
    registeredAdapter.toJson(writer, value.registered)
    writer.name("version")
    versionAdapter.toJson(writer, value.version)
    writer.name("phone_number")
    idAdapter.toJson(writer, value.phoneNumber)
    writer.name("analytics_tracking")
    analyticsTrackingAdapter.toJson(writer, value.analyticsTracking)
    writer.name("email")
    emailAdapter.toJson(writer, value.email)
    writer.name("current_terms_accepted")
    registeredAdapter.toJson(writer, value.currentTermsAccepted)
    writer.name("referring_user_set")
    registeredAdapter.toJson(writer, value.referringUserSet)
    writer.name("referral_code")
    firstNameAdapter.toJson(writer, value.referralCode)
    writer.name("remaining_referrals")
    remainingReferralsAdapter.toJson(writer, value.remainingReferrals)
    writer.name("allow_marketing")
    analyticsTrackingAdapter.toJson(writer, value.allowMarketing)
    writer.name("airship_named_user_id")
    firstNameAdapter.toJson(writer, value.airshipNamedUserId)
    writer.name("selvatec_customer_set")
    registeredAdapter.toJson(writer, value.selvatecCustomerSet)
    writer.name("selvatec_support_details")
    selvatecSupportDetailsAdapter.toJson(writer, value.selvatecSupportDetails)
    writer.name("unique_customer_id")
    firstNameAdapter.toJson(writer, value.uniqueCustomerId)
    writer.endObject()
  }

  /**
   * The number passed to buildString is only an initial capacity, and the result names the adapter
   * and its target type.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ApiAuthenticatedUserResponse").append(')')
    }
}
