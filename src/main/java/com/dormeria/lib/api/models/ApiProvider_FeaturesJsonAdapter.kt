/*
 * Converts ApiProvider.Features to and from a JSON object of seven required booleans and two
 * optional nested objects. fromJson keeps one nullable local per property and assigns it when
 * selectName matches that key. It skips unknown keys, and after the closing brace it throws for
 * any required property that never arrived. toJson writes all nine keys in the same order as the
 * options list. All seven booleans go through one shared adapter, while referrals and
 * minimumAgeConfirmation each use an adapter that Moshi resolves for their nested type.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiProvider_FeaturesJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProvider.Features>() {
  /**
   * selectName returns a key's position in this list, so index 5 is referrals and index 8 is
   * calla_ra_enabled. Reordering this list without reordering the when branches would put values
   * into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("analytics_tracking", "marketing_automation", "newsletter_enabled", "receipts_enabled", "sign_up_requires_email", "referrals", "minimum_age_confirmation", "personal_discounts", "calla_ra_enabled")

  /**
   * Built for the primitive boolean type; every required flag is read and written through this one
   * instance.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "analyticsTracking")

  /**
   * Nullable adapter, so an absent or null referrals value leaves the property null.
   */
  private val nullableApiProviderFeaturesReferralsAdapter: JsonAdapter<ApiProvider.Features.Referrals?> = moshi.adapter<ApiProvider.Features.Referrals?>(ApiProvider.Features.Referrals::class.java, emptySet(), "referrals")

  private val nullableApiProviderFeaturesMinimumAgeConfirmationAdapter: JsonAdapter<ApiProvider.Features.MinimumAgeConfirmation?> = moshi.adapter<ApiProvider.Features.MinimumAgeConfirmation?>(ApiProvider.Features.MinimumAgeConfirmation::class.java, emptySet(), "minimumAgeConfirmation")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiProvider.Features").append(')') }

  public override fun fromJson(reader: JsonReader): ApiProvider.Features {
    // Each local starts as null. After the loop, null means the key was never seen, or for the two
    // nested objects that it was absent or JSON null.
    var analyticsTracking: Boolean? = null
    var marketingAutomation: Boolean? = null
    var newsletterEnabled: Boolean? = null
    var receiptsEnabled: Boolean? = null
    var signUpRequiresEmail: Boolean? = null
    var referrals: ApiProvider.Features.Referrals? = null
    var minimumAgeConfirmation: ApiProvider.Features.MinimumAgeConfirmation? = null
    var personalDiscounts: Boolean? = null
    var callaRaEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null for any required flag throws at once with both the Kotlin and JSON names, without
        // reading further keys.
        0 -> analyticsTracking = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("analyticsTracking", "analytics_tracking", reader)
        1 -> marketingAutomation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marketingAutomation", "marketing_automation", reader)
        2 -> newsletterEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newsletterEnabled", "newsletter_enabled", reader)
        3 -> receiptsEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptsEnabled", "receipts_enabled", reader)
        4 -> signUpRequiresEmail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signUpRequiresEmail", "sign_up_requires_email", reader)
        5 -> referrals = nullableApiProviderFeaturesReferralsAdapter.fromJson(reader)
        6 -> minimumAgeConfirmation = nullableApiProviderFeaturesMinimumAgeConfirmationAdapter.fromJson(reader)
        7 -> personalDiscounts = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personalDiscounts", "personal_discounts", reader)
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        8 -> callaRaEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callaRaEnabled", "calla_ra_enabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input with every key except personal_discounts reaches this point with
    // personalDiscounts still null, and the elvis throws a missing-property error for
    // personal_discounts.
    return ApiProvider.Features(
        analyticsTracking = analyticsTracking ?: throw Util.missingProperty("analyticsTracking", "analytics_tracking", reader),
        marketingAutomation = marketingAutomation ?: throw Util.missingProperty("marketingAutomation", "marketing_automation", reader),
        newsletterEnabled = newsletterEnabled ?: throw Util.missingProperty("newsletterEnabled", "newsletter_enabled", reader),
        receiptsEnabled = receiptsEnabled ?: throw Util.missingProperty("receiptsEnabled", "receipts_enabled", reader),
        signUpRequiresEmail = signUpRequiresEmail ?: throw Util.missingProperty("signUpRequiresEmail", "sign_up_requires_email", reader),
        referrals = referrals,
        minimumAgeConfirmation = minimumAgeConfirmation,
        personalDiscounts = personalDiscounts ?: throw Util.missingProperty("personalDiscounts", "personal_discounts", reader),
        callaRaEnabled = callaRaEnabled ?: throw Util.missingProperty("callaRaEnabled", "calla_ra_enabled", reader),
    )
  }

  /**
   * The nested objects are written under their keys even when null. The writer's serializeNulls
   * setting decides whether that null is emitted or dropped.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiProvider.Features?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("analytics_tracking")
    booleanAdapter.toJson(writer, value_.analyticsTracking)
    writer.name("marketing_automation")
    booleanAdapter.toJson(writer, value_.marketingAutomation)
    writer.name("newsletter_enabled")
    booleanAdapter.toJson(writer, value_.newsletterEnabled)
    writer.name("receipts_enabled")
    booleanAdapter.toJson(writer, value_.receiptsEnabled)
    writer.name("sign_up_requires_email")
    booleanAdapter.toJson(writer, value_.signUpRequiresEmail)
    writer.name("referrals")
    nullableApiProviderFeaturesReferralsAdapter.toJson(writer, value_.referrals)
    writer.name("minimum_age_confirmation")
    nullableApiProviderFeaturesMinimumAgeConfirmationAdapter.toJson(writer, value_.minimumAgeConfirmation)
    writer.name("personal_discounts")
    booleanAdapter.toJson(writer, value_.personalDiscounts)
    writer.name("calla_ra_enabled")
    booleanAdapter.toJson(writer, value_.callaRaEnabled)
    writer.endObject()
  }
}
