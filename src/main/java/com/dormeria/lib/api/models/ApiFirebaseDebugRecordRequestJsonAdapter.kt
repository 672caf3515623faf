/*
 * Converts an ApiFirebaseDebugRecordRequest to and from a JSON object with two required keys, path
 * and payload. The payload value is passed to the adapter Moshi supplies for the nested Payload
 * type. fromJson gathers both values in any order and skips unknown keys. It rejects an explicit
 * null right away and reports a missing key only after the object closes. toJson writes path and
 * then payload.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class ApiFirebaseDebugRecordRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiFirebaseDebugRecordRequest>() {
  /**
   * selectName returns 0 for "path" and 1 for "payload", which must agree with the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("path", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  private val payloadAdapter: JsonAdapter<ApiFirebaseDebugRecordRequest.Payload> =
      moshi.adapter(ApiFirebaseDebugRecordRequest.Payload::class.java, emptySet(), "payload")

  /**
   * 21 characters for "GeneratedJsonAdapter(", 29 for "ApiFirebaseDebugRecordRequest" and 1 for
   * ")" give 51.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ApiFirebaseDebugRecordRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ApiFirebaseDebugRecordRequest {
    var path: String? = null
    var payload: ApiFirebaseDebugRecordRequest.Payload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          path = stringAdapter.fromJson(reader)
          if (path == null) {
            throw unexpectedNull("path", "path", reader)
          }
            }
        1 -> {
          // The whole nested object is parsed by the Payload adapter. Any error it throws passes
          // straight through this loop.
          payload = payloadAdapter.fromJson(reader)
          if (payload == null) {
            throw unexpectedNull("payload", "payload", reader)
          }
            }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"path":"x"} gets through the loop and then fails here on payload.
    if (path == null) {
      throw missingProperty("path", "path", reader)
    }
    if (payload == null) {
      throw missingProperty("payload", "payload", reader)
    }
    return ApiFirebaseDebugRecordRequest(
        path = path,
        payload = payload
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiFirebaseDebugRecordRequest?) {
    // Top-level null is rejected. Callers that need it must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
