/*
 * Converts between JSON objects and ApiPersonalDiscountTypeResponse using Moshi. fromJson collects
 * each known key into a local slot, skips unknown keys, and builds the model after the object
 * closes. At that point it requires id, title, description and price, and leaves the four optional
 * fields null if they were absent. toJson writes all eight keys in a fixed order, using adapters
 * obtained once from Moshi at construction.
 */
package com.dormeria.lib.api.models

import com.dormeria.lib.api.models.ApiPersonalDiscountTypeResponse.TimeValidityMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDate

public class ApiPersonalDiscountTypeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiPersonalDiscountTypeResponse>() {
  /**
   * Positions in this list are the branch numbers in fromJson. For example, "fixed_end_date" is 7,
   * so both must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "description", "price", "time_validity_mode", "default_duration", "fixed_start_date",
      "fixed_end_date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Unlike the optional fields, price uses a non-null ApiMoney adapter, and fromJson treats a JSON
   * null price as an error.
   */
  private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java,
      emptySet(), "price")

  private val nullableTimeValidityModeAdapter: JsonAdapter<TimeValidityMode?> =
      moshi.adapter(TimeValidityMode::class.java, emptySet(), "timeValidityMode")

  /**
   * One boxed Int adapter backs defaultDuration. fixedStartDate and fixedEndDate likewise share
   * the single LocalDate adapter below.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "defaultDuration")

  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter(LocalDate::class.java, emptySet(), "fixedStartDate")

  /**
   * 53 equals 21 for "GeneratedJsonAdapter(" plus 31 for the class name plus 1 for ")".
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ApiPersonalDiscountTypeResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ApiPersonalDiscountTypeResponse {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var price: ApiMoney? = null
    var timeValidityMode: TimeValidityMode? = null
    var defaultDuration: Int? = null
    var fixedStartDate: LocalDate? = null
    var fixedEndDate: LocalDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unrecognised keys give -1 and are skipped whole. A repeated known key overwrites its
      // earlier value.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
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
          price = apiMoneyAdapter.fromJson(reader)
          if (price == null) {
            throw Util.unexpectedNull("price", "price", reader)
          }
        }
        // The validity mode and date fields are optional, so a JSON null or a missing key leaves
        // them null without raising an error.
        4 -> timeValidityMode = nullableTimeValidityModeAdapter.fromJson(reader)
        5 -> defaultDuration = nullableIntAdapter.fromJson(reader)
        6 -> fixedStartDate = nullableLocalDateAdapter.fromJson(reader)
        7 -> fixedEndDate = nullableLocalDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported in order id, title, description, price. Only the first
    // one missing raises the error.
    return ApiPersonalDiscountTypeResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        timeValidityMode = timeValidityMode,
        defaultDuration = defaultDuration,
        fixedStartDate = fixedStartDate,
        fixedEndDate = fixedEndDate
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiPersonalDiscountTypeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output contains all eight keys in declaration order, whatever order the input used.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("price")
    apiMoneyAdapter.toJson(writer, value_.price)
    writer.name("time_validity_mode")
    nullableTimeValidityModeAdapter.toJson(writer, value_.timeValidityMode)
    writer.name("default_duration")
    nullableIntAdapter.toJson(writer, value_.defaultDuration)
    writer.name("fixed_start_date")
    nullableLocalDateAdapter.toJson(writer, value_.fixedStartDate)
    writer.name("fixed_end_date")
    nullableLocalDateAdapter.toJson(writer, value_.fixedEndDate)
    writer.endObject()
  }
}
