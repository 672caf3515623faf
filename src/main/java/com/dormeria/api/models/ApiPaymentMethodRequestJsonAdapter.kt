/*
 * Converts between a JSON object and ApiPaymentMethodRequest using Moshi's streaming reader and
 * writer. Delegate adapters for the type, the id string and the nested summary are fetched once
 * from the Moshi instance at construction and reused on every call. Reading walks the object's
 * keys, dispatching on each key's position in the options list, and builds the request only after
 * the object is closed. Writing emits the same three keys in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaymentMethodRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPaymentMethodRequest>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment_method_type", "id",
        "summary")

    private val apiPaymentMethodTypeAdapter:
            JsonAdapter<ApiPaymentMethodType> =
            moshi.adapter(ApiPaymentMethodType::class.java, emptySet(), "paymentMethodType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableSummaryAdapter: JsonAdapter<ApiPaymentMethodRequest.Summary?> =
        moshi.adapter(ApiPaymentMethodRequest.Summary::class.java, emptySet(), "summary")

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("ApiPaymentMethodRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiPaymentMethodRequest? {
        var paymentMethodType: ApiPaymentMethodType? = null
        var id: String? = null
        var summary: ApiPaymentMethodRequest.Summary? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so for {"id":"a","id":null} id ends up
            // null.
            when (reader.selectName(options)) {
                0 -> {
                    paymentMethodType = apiPaymentMethodTypeAdapter.fromJson(reader)
                    // An explicit JSON null for the type fails here, while an absent key fails
                    // only after endObject, through missingProperty.
                    if (paymentMethodType == null) {
                        throw Util.unexpectedNull("paymentMethodType", "payment_method_type",
                            reader)
                    }
                }
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> summary = nullableSummaryAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in options give -1; skipping both the name and its value keeps the
                    // reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiPaymentMethodRequest(
            paymentMethodType = paymentMethodType ?: throw
            Util.missingProperty("paymentMethodType", "payment_method_type", reader),
            id = id,
            summary = summary
        )
    }

    /**
     * Null optional fields still have their names written; whether the pair appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ApiPaymentMethodRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_method_type")
        apiPaymentMethodTypeAdapter.toJson(writer, value_.paymentMethodType)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("summary")
        nullableSummaryAdapter.toJson(writer, value_.summary)
        writer.endObject()
    }
}
