/*
 * Converts ApiErrorBody to and from JSON and hands each list element to the ApiError adapter that
 * Moshi resolves for the List type. Only api_errors is read; other keys are skipped.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiErrorBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiErrorBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("api_errors")

  /**
   * Types.newParameterizedType builds the List<ApiErrorBody.ApiError> type, so Moshi returns a
   * list adapter wired to the element adapter rather than a raw list adapter.
   */
  private val listOfApiErrorBodyApiErrorAdapter: JsonAdapter<List<ApiErrorBody.ApiError>> = moshi.adapter<List<ApiErrorBody.ApiError>>(Types.newParameterizedType(List::class.java, ApiErrorBody.ApiError::class.java), emptySet(), "apiErrors")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ApiErrorBody").append(')') }

  public override fun fromJson(reader: JsonReader): ApiErrorBody {
    var apiErrors: List<ApiErrorBody.ApiError>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated api_errors key replaces the earlier list. An empty array is accepted and
        // gives an empty list.
        0 -> apiErrors = listOfApiErrorBodyApiErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiErrors", "api_errors", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If api_errors never appeared in the object, this throws a missing-property error.
    return ApiErrorBody(
        apiErrors = apiErrors ?: throw Util.missingProperty("apiErrors", "api_errors", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiErrorBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("api_errors")
    listOfApiErrorBodyApiErrorAdapter.toJson(writer, value_.apiErrors)
    writer.endObject()
  }
}
