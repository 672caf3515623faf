/*
 * Converts ApiStationsRequest to and from JSON, where product_id and query are required and xmin,
 * ymin, xmax and ymax are optional with a default of null. fromJson records which optional keys
 * appeared in a bitmask. When all four appeared, it calls the ordinary constructor. Otherwise it
 * calls Kotlin's defaults constructor through reflection, so the missing ones take their declared
 * defaults. That constructor is looked up on first need and cached in a field shared by later
 * calls.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiStationsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiStationsRequest>() {
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ApiStationsRequest").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("product_id", "query", "xmin",
      "ymin", "xmax", "ymax")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "xmin")

  @Volatile
  private var constructorRef: Constructor<ApiStationsRequest>? = null

  public override fun fromJson(reader: JsonReader): ApiStationsRequest {
    var productId: String? = null
    var query: String? = null
    var xmin: Float? = null
    var ymin: Float? = null
    var xmax: Float? = null
    var ymax: Float? = null
    // All bits start set, meaning "use the default". Reading an optional key clears its bit, from
    // bit 2 for xmin to bit 5 for ymax, matching each parameter's position in the constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("productId", "product_id", reader)
        1 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query", reader)
        2 -> {
          xmin = nullableFloatAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null counts as
          // supplied and is passed through as null rather than defaulted.
          mask0 = mask0 and (0xfffffffb).toInt()
        }
        3 -> {
          ymin = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffff7).toInt()
        }
        4 -> {
          xmax = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffef).toInt()
        }
        5 -> {
          ymax = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffdf).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc3 is -1 with bits 2 to 5 cleared, meaning all four optional keys were present and
    // no defaults are needed. If only xmin appeared, mask0 is 0xfffffffb, the test fails and the
    // reflective path below runs.
    if (mask0 == (0xffffffc3).toInt()) {
      return ApiStationsRequest(
          productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
          query = query ?: throw Util.missingProperty("query", "query", reader),
          xmin = xmin,
          ymin = ymin,
          xmax = xmax,
          ymax = ymax,
      )
    }
    // Reading the volatile field once into a local avoids a second read. If two threads race, both
    // may look up the constructor and one store just replaces the other with an equivalent value.
    val localConstructorRef = this.constructorRef
    val constructorRef:
        Constructor<ApiStationsRequest> = localConstructorRef ?:
        ApiStationsRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
            Float::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Arguments follow the defaults constructor's signature: the six properties, then mask0
    // telling it which parameters to replace with their defaults, then null for the marker
    // parameter. The required fields are still checked here, so a missing product_id throws before
    // anything is constructed.
    return constructorRef.newInstance(
        productId ?: throw Util.missingProperty("productId", "product_id", reader),
        query ?: throw Util.missingProperty("query", "query", reader),
        xmin,
        ymin,
        xmax,
        ymax,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiStationsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("query")
    stringAdapter.toJson(writer, value_.query)
    writer.name("xmin")
    nullableFloatAdapter.toJson(writer, value_.xmin)
    writer.name("ymin")
    nullableFloatAdapter.toJson(writer, value_.ymin)
    writer.name("xmax")
    nullableFloatAdapter.toJson(writer, value_.xmax)
    writer.name("ymax")
    nullableFloatAdapter.toJson(writer, value_.ymax)
    writer.endObject()
  }
}
