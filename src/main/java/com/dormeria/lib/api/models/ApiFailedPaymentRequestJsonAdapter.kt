/*
 * Reads and writes an ApiFailedPaymentRequest as a JSON object with the keys amount, ride_ids,
 * payment_method and paypal_secure_element. Each field's value is handed to an adapter that is
 * looked up once from the supplied Moshi instance when this adapter is built. fromJson gathers
 * values into locals and builds the request only after the whole object has been read. toJson
 * writes the four keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiFailedPaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiFailedPaymentRequest>() {
    /**
     * The position of each name here is the branch number that fromJson matches on, so reordering
     * these names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "ride_ids", "payment_method",
            "paypal_secure_element")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "amount")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "rideIds")

    private val paymentMethodAdapter: JsonAdapter<ApiFailedPaymentRequest.PaymentMethod> = moshi.adapter(ApiFailedPaymentRequest.PaymentMethod::class.java,
            emptySet(), "paymentMethod")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "paypalSecureElement")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ApiFailedPaymentRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiFailedPaymentRequest {
        // Each local stays null until its key is seen, and a repeated key overwrites the earlier
        // value, so the last occurrence wins.
        var amount: Int? = null
        var rideIds: List<String>? = null
        var paymentMethod: ApiFailedPaymentRequest.PaymentMethod? = null
        var paypalSecureElement: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 for any name not
            // listed; for example, the key ride_ids gives 1.
            when (reader.selectName(options)) {
                0 -> amount = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("amount", "amount", reader)
                // A key that is present with a JSON null value fails here with unexpectedNull,
                // which is handled apart from an absent key, which is caught after the loop.
                1 -> rideIds = listOfStringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("rideIds", "ride_ids",
                        reader)
                2 -> paymentMethod = paymentMethodAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("paymentMethod",
                        "payment_method", reader)
                // Only this field accepts null, and an explicit null and an absent key both leave
                // it null.
                3 -> paypalSecureElement = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field never seen in the object throws missingProperty, naming both the Kotlin
        // property and the JSON key; for example, an object without ride_ids fails here even if
        // the other keys are valid.
        return ApiFailedPaymentRequest(
                amount = amount ?: throw com.squareup.moshi.internal.Util.missingProperty("amount", "amount", reader),
                rideIds = rideIds ?: throw com.squareup.moshi.internal.Util.missingProperty("rideIds", "ride_ids", reader),
                paymentMethod = paymentMethod ?: throw com.squareup.moshi.internal.Util.missingProperty("paymentMethod", "payment_method",
                        reader),
                paypalSecureElement = paypalSecureElement
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiFailedPaymentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("ride_ids")
        listOfStringAdapter.toJson(writer, value_.rideIds)
        writer.name("payment_method")
        paymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paypal_secure_element")
        // The name is always written, but when the value is null the writer's serializeNulls
        // setting decides whether the key and a JSON null actually appear in the output.
        nullableStringAdapter.toJson(writer, value_.paypalSecureElement)
        writer.endObject()
    }
}
