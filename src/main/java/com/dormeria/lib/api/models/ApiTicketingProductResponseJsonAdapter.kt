/*
 * Turns a ticket product JSON object into ApiTicketingProductResponse and back, one token at a
 * time through Moshi's JsonReader and JsonWriter. Each property has a local var that starts as
 * null. fromJson fills these vars as keys arrive, in any order, and checks the required ones only
 * after endObject, so an absent key is reported once the whole object has been read. The element
 * adapters are obtained from the Moshi instance once per adapter object and are shared by both
 * directions.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

public class ApiTicketingProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTicketingProductResponse>() {
  /**
   * The order of these names fixes the indices tested in fromJson's when branches: selectName
   * returns 0 for "id" through 10 for "redemption_options", so inserting a name here shifts every
   * later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "name", "description", "purchasable", "purchasable_from", "purchasable_until", "price_type", "price", "purchase_options", "redemption_options")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "slug")

  /**
   * This uses the primitive boolean type, so a JSON null is rejected by the reader itself instead
   * of turning into a Kotlin null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "purchasable")

  private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter<Instant?>(Instant::class.java, emptySet(), "purchasableFrom")

  private val apiTicketingProductResponsePriceTypeAdapter: JsonAdapter<ApiTicketingProductResponse.PriceType> = moshi.adapter<ApiTicketingProductResponse.PriceType>(ApiTicketingProductResponse.PriceType::class.java, emptySet(), "priceType")

  private val nullableApiMoneyAdapter: JsonAdapter<ApiMoney?> = moshi.adapter<ApiMoney?>(ApiMoney::class.java, emptySet(), "price")

  /**
   * Types.newParameterizedType keeps the element type that List::class.java alone would lose, so
   * each element is decoded as an Option. This one adapter serves both option lists.
   */
  private val listOfApiTicketingProductResponseOptionAdapter: JsonAdapter<List<ApiTicketingProductResponse.Option>> = moshi.adapter<List<ApiTicketingProductResponse.Option>>(Types.newParameterizedType(List::class.java, ApiTicketingProductResponse.Option::class.java), emptySet(), "purchaseOptions")

  /**
   * The capacity 49 is the exact length of the result: 21 characters of prefix, 27 of class name
   * and one closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ApiTicketingProductResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ApiTicketingProductResponse {
    var id: String? = null
    var slug: String? = null
    var name: String? = null
    var description: String? = null
    var purchasable: Boolean? = null
    var purchasableFrom: Instant? = null
    var purchasableUntil: Instant? = null
    var priceType: ApiTicketingProductResponse.PriceType? = null
    var price: ApiMoney? = null
    var purchaseOptions: List<ApiTicketingProductResponse.Option>? = null
    var redemptionOptions: List<ApiTicketingProductResponse.Option>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Optional fields take whatever the nullable adapter returns, so an explicit JSON null and
        // a missing key both leave the value null.
        0 -> id = nullableStringAdapter.fromJson(reader)
        // Required fields reject an explicit null here with a JsonDataException that names both
        // the Kotlin property and the JSON key. If a key repeats, the later value wins.
        1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        4 -> purchasable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchasable", "purchasable", reader)
        5 -> purchasableFrom = nullableInstantAdapter.fromJson(reader)
        6 -> purchasableUntil = nullableInstantAdapter.fromJson(reader)
        7 -> priceType = apiTicketingProductResponsePriceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceType", "price_type", reader)
        8 -> price = nullableApiMoneyAdapter.fromJson(reader)
        9 -> purchaseOptions = listOfApiTicketingProductResponseOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseOptions", "purchase_options", reader)
        10 -> redemptionOptions = listOfApiTicketingProductResponseOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redemptionOptions", "redemption_options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared is caught only here. For example, an object without
    // "price_type" fails with a missing-property JsonDataException even if every other key is
    // valid.
    return ApiTicketingProductResponse(
        id = id,
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        purchasable = purchasable ?: throw Util.missingProperty("purchasable", "purchasable", reader),
        purchasableFrom = purchasableFrom,
        purchasableUntil = purchasableUntil,
        priceType = priceType ?: throw Util.missingProperty("priceType", "price_type", reader),
        price = price,
        purchaseOptions = purchaseOptions ?: throw Util.missingProperty("purchaseOptions", "purchase_options", reader),
        redemptionOptions = redemptionOptions ?: throw Util.missingProperty("redemptionOptions", "redemption_options", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiTicketingProductResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all eleven keys in the order of the options table. Nullable values go out as JSON
    // null, which the writer drops together with its key unless serializeNulls is on.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("purchasable")
    booleanAdapter.toJson(writer, value_.purchasable)
    writer.name("purchasable_from")
    nullableInstantAdapter.toJson(writer, value_.purchasableFrom)
    writer.name("purchasable_until")
    nullableInstantAdapter.toJson(writer, value_.purchasableUntil)
    writer.name("price_type")
    apiTicketingProductResponsePriceTypeAdapter.toJson(writer, value_.priceType)
    writer.name("price")
    nullableApiMoneyAdapter.toJson(writer, value_.price)
    writer.name("purchase_options")
    listOfApiTicketingProductResponseOptionAdapter.toJson(writer, value_.purchaseOptions)
    writer.name("redemption_options")
    listOfApiTicketingProductResponseOptionAdapter.toJson(writer, value_.redemptionOptions)
    writer.endObject()
  }
}
