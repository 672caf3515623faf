/*
 * Converts ApiCreateTipRequest to and from a JSON object with the keys amount, payment_method and
 * paypal_secure_element. The three value adapters are fetched once from the given Moshi instance
 * and shared by both directions. fromJson accepts the keys in any order, keeps each value in a
 * local, and builds the object only after the closing brace. toJson always writes all three keys
 * in a fixed order. amount and payment_method must be present and non-null, while
 * paypal_secure_element may be null or absent.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter generated for ApiCreateTipRequest class
 */
internal class ApiCreateTipRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCreateTipRequest>() {
    /**
     * selectName returns a key's position in this list, so the order here must match branches 0, 1
     * and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "payment_method",
        "paypal_secure_element"
    )
    /**
     * The last argument is the Kotlin property name that Moshi is given for this field, not the
     * JSON key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "amount"
    )
    private val apiPaymentMethodRequestAdapter: JsonAdapter<ApiPaymentMethodRequest> =
        moshi.adapter(
            ApiPaymentMethodRequest::class.java,
            emptySet(),
            "paymentMethod"
        )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paypalSecureElement"
    )

    /**
     * The capacity 41 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 19 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ApiCreateTipRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiCreateTipRequest {
        // Each local starts as null, so after the loop a null required value means its key never
        // appeared.
        var amount: Int? = null
        var paymentMethod: ApiPaymentMethodRequest? = null
        var paypalSecureElement: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _temp = intAdapter.fromJson(reader)
                    // An explicit JSON null for amount fails here and does not fall through to the
                    // missing-key error.
                    amount = _temp ?: throw Util.unexpectedNull(
                        "amount",
                        "amount",
                        reader
                    )
                }
                1 -> {
                    val _temp = apiPaymentMethodRequestAdapter.fromJson(reader)
                    paymentMethod = _temp ?: throw Util.unexpectedNull(
                        "paymentMethod",
                        "payment_method",
                        reader
                    )
                }
                // An explicit null and an absent key both leave this value null, and neither is an
                // error.
                2 -> paypalSecureElement = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped as a name and value pair so that the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, the input {"amount":5} passes the loop but throws here for payment_method.
        val _result = ApiCreateTipRequest(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            paymentMethod = paymentMethod ?: throw Util.missingProperty(
                "paymentMethod", "payment_method", reader
            ),
            paypalSecureElement = paypalSecureElement
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: ApiCreateTipRequest?) {
        // Null values are rejected so that the class type stays non-nullable.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("payment_method")
        apiPaymentMethodRequestAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paypal_secure_element")
        // A null secure element goes to the writer as a null value, so whether its key shows up
        // depends on that writer's null settings.
        nullableStringAdapter.toJson(writer, value_.paypalSecureElement)
        writer.endObject()
    }
}
