/*
 * Converts between JSON objects with snake_case keys and ApiPersonalDiscountResponse using Moshi.
 * fromJson reads keys in any order into local nullable slots. It then builds the model only after
 * the closing brace, so every required field has been seen. toJson writes all thirteen keys back
 * in one fixed order. The per-type adapters are obtained once from the Moshi instance in the
 * constructor and reused for every field of that type.
 */
package com.dormeria.lib.api.models

import com.dormeria.lib.api.models.ApiPersonalDiscountResponse.Channel
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse.DiscountType
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse.Validity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

public class ApiPersonalDiscountResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ApiPersonalDiscountResponse>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the numbered
   * branches in fromJson. For example, "discount_type" is position 7. Reordering or inserting a
   * name without renumbering the branches would route values into the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "description", "channel", "valid_until", "maximum_usages", "usages", "discount_type",
      "relative_discount", "absolute_discount", "fixed_price_per_passenger",
      "fixed_price_per_ride", "validity")

  /**
   * One String adapter serves id, title and description. The last argument only names the property
   * in messages Moshi produces if the adapter cannot be created.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val channelAdapter: JsonAdapter<Channel> = moshi.adapter(Channel::class.java,
      emptySet(), "channel")

  private val nullableInstantAdapter: JsonAdapter<Instant?> =
      moshi.adapter(Instant::class.java, emptySet(), "validUntil")

  /**
   * javaObjectType requests the boxed Integer type, so a JSON null can be read as Kotlin null. The
   * same adapter is shared by maximumUsages, usages and relativeDiscount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maximumUsages")

  private val discountTypeAdapter: JsonAdapter<DiscountType> =
      moshi.adapter(DiscountType::class.java, emptySet(), "discountType")

  private val nullableApiMoneyAdapter: JsonAdapter<ApiMoney?> =
      moshi.adapter(ApiMoney::class.java, emptySet(), "absoluteDiscount")

  private val validityAdapter: JsonAdapter<Validity> = moshi.adapter(Validity::class.java,
      emptySet(), "validity")

  /**
   * The capacity 49 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 27 for the class name, and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ApiPersonalDiscountResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ApiPersonalDiscountResponse {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var channel: Channel? = null
    var validUntil: Instant? = null
    var maximumUsages: Int? = null
    var usages: Int? = null
    var discountType: DiscountType? = null
    var relativeDiscount: Int? = null
    var absoluteDiscount: ApiMoney? = null
    var fixedPricePerPassenger: ApiMoney? = null
    var fixedPricePerRide: ApiMoney? = null
    var validity: Validity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input is read each time, and the later value overwrites the earlier
      // one.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // An explicit JSON null on a required key fails here, at the reader's current path. A
          // key that is simply absent is caught later by missingProperty.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
        }
        3 -> {
          channel = channelAdapter.fromJson(reader)
          if (channel == null) {
            throw Util.unexpectedNull("channel", "channel", reader)
          }
        }
        // Optional fields accept null, and they stay null when their key is absent, with no error.
        4 -> validUntil = nullableInstantAdapter.fromJson(reader)
        5 -> maximumUsages = nullableIntAdapter.fromJson(reader)
        6 -> usages = nullableIntAdapter.fromJson(reader)
        7 -> {
          discountType = discountTypeAdapter.fromJson(reader)
          if (discountType == null) {
            throw Util.unexpectedNull("discountType", "discount_type", reader)
          }
        }
        8 -> relativeDiscount = nullableIntAdapter.fromJson(reader)
        9 -> absoluteDiscount = nullableApiMoneyAdapter.fromJson(reader)
        10 -> fixedPricePerPassenger = nullableApiMoneyAdapter.fromJson(reader)
        11 -> fixedPricePerRide = nullableApiMoneyAdapter.fromJson(reader)
        12 -> {
          validity = validityAdapter.fromJson(reader)
          if (validity == null) {
            throw Util.unexpectedNull("validity", "validity", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array. Otherwise
          // the next selectName would start inside it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in constructor-argument order. If several are missing, only the
    // first one (id before title, and so on) is reported.
    return ApiPersonalDiscountResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
        validUntil = validUntil,
        maximumUsages = maximumUsages,
        usages = usages,
        discountType = discountType ?: throw Util.missingProperty("discountType",
            "discount_type", reader),
        relativeDiscount = relativeDiscount,
        absoluteDiscount = absoluteDiscount,
        fixedPricePerPassenger = fixedPricePerPassenger,
        fixedPricePerRide = fixedPricePerRide,
        validity = validity ?: throw Util.missingProperty("validity", "validity", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiPersonalDiscountResponse?) {
    // The adapter rejects a null model outright, and callers needing null support wrap it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order regardless of the input's order. Nullable values go
    // through their adapters, so a null field is passed to the writer as a null value.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("channel")
    channelAdapter.toJson(writer, value_.channel)
    writer.name("valid_until")
    nullableInstantAdapter.toJson(writer, value_.validUntil)
    writer.name("maximum_usages")
    nullableIntAdapter.toJson(writer, value_.maximumUsages)
    writer.name("usages")
    nullableIntAdapter.toJson(writer, value_.usages)
    writer.name("discount_type")
    discountTypeAdapter.toJson(writer, value_.discountType)
    writer.name("relative_discount")
    nullableIntAdapter.toJson(writer, value_.relativeDiscount)
    writer.name("absolute_discount")
    nullableApiMoneyAdapter.toJson(writer, value_.absoluteDiscount)
    writer.name("fixed_price_per_passenger")
    nullableApiMoneyAdapter.toJson(writer, value_.fixedPricePerPassenger)
    writer.name("fixed_price_per_ride")
    nullableApiMoneyAdapter.toJson(writer, value_.fixedPricePerRide)
    writer.name("validity")
    validityAdapter.toJson(writer, value_.validity)
    writer.endObject()
  }
}
