package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads version as a required Int. Every other field is nullable and stays null when absent.
 */
public class ApiUpdateUserRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiUpdateUserRequest>() {
  /**
   * Index order drives the when branches in fromJson, and index 5, analytics_tracking, is stored
   * in tracking.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("version", "first_name", "last_name", "email", "terms_accepted",
      "analytics_tracking")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  /**
   * ApiEmail is read and written by whatever adapter this Moshi instance supplies for it.
   */
  private val nullableApiEmailAdapter: JsonAdapter<ApiEmail?> = moshi.adapter(ApiEmail::class.java,
      emptySet(), "email")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "termsAccepted")

  /**
   * 42 = 21 for "GeneratedJsonAdapter(" + 20 for the class name + 1 for ')'.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiUpdateUserRequest").append(')') }

  override fun fromJson(reader: JsonReader): ApiUpdateUserRequest {
    var version: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: ApiEmail? = null
    var termsAccepted: Boolean? = null
    var tracking: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          version = intAdapter.fromJson(reader)
          if (version == null) {
            // An explicit null for version fails here, and a missing version fails later with
            // missingProperty.
            throw Util.unexpectedNull("version", "version", reader)
          }
        }
        // Nullable fields accept an explicit null without error, and a repeated key overwrites the
        // earlier value.
        1 -> firstName = nullableStringAdapter.fromJson(reader)
        2 -> lastName = nullableStringAdapter.fromJson(reader)
        3 -> email = nullableApiEmailAdapter.fromJson(reader)
        4 -> termsAccepted = nullableBooleanAdapter.fromJson(reader)
        5 -> tracking = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiUpdateUserRequest(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        firstName = firstName,
        lastName = lastName,
        email = email,
        termsAccepted = termsAccepted,
        tracking = tracking
    )
  }

  override fun toJson(writer: JsonWriter, `value`: ApiUpdateUserRequest?) {
    if (`value` == null) {
      // A null request has to go through nullSafe(), because this adapter itself never writes a
      // bare JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    intAdapter.toJson(writer, `value`.version)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, `value`.firstName)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, `value`.lastName)
    writer.name("email")
    nullableApiEmailAdapter.toJson(writer, `value`.email)
    writer.name("terms_accepted")
    nullableBooleanAdapter.toJson(writer, `value`.termsAccepted)
    writer.name("analytics_tracking")
    nullableBooleanAdapter.toJson(writer, `value`.tracking)
    writer.endObject()
  }
}
