/*
 * Converts ApiPurchasingCreditPackageRequest to and from JSON, handing the integers, the nested
 * payment method and the nullable string to adapters obtained from Moshi once at construction.
 * fromJson gathers each known field into a nullable local, overwrites it if the key repeats, and
 * skips unknown names. After endObject it builds the object and throws if a required field is
 * missing. toJson writes the four keys in declaration order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiPurchasingCreditPackageRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPurchasingCreditPackageRequest>() {
    /**
     * selectName returns the position in this list, so 0 to 3 map to cost, value, payment_method
     * and paypal_secure_element in the when below.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("cost", "value", "payment_method", "paypal_secure_element")

    /**
     * One Int adapter serves both cost and value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cost")

    private val apiPaymentMethodRequestAdapter: JsonAdapter<ApiPaymentMethodRequest> =
            moshi.adapter(ApiPaymentMethodRequest::class.java, emptySet(), "paymentMethod")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "paypalSecureElement")

    public override fun toString(): String = "GeneratedJsonAdapter(${"ApiPurchasingCreditPackageRequest"})"

    public override fun fromJson(reader: JsonReader): ApiPurchasingCreditPackageRequest {
        reader.beginObject()
        var cost: Int? = null
        var value: Int? = null
        var paymentMethod: ApiPaymentMethodRequest? = null
        var paypalSecureElement: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cost = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
                // Errors report the property as value__ while naming the JSON key value.
                1 -> value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                2 -> paymentMethod = apiPaymentMethodRequestAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("paymentMethod", "payment_method", reader)
                // No null check here, so a JSON null and a missing key both leave
                // paypalSecureElement null.
                3 -> paypalSecureElement = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are held as nullable locals so that a missing key can be detected here;
        // for example, an object containing only cost passes cost and then fails on value with
        // missingProperty.
        return ApiPurchasingCreditPackageRequest(
                cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "payment_method",
                        reader),
                paypalSecureElement = paypalSecureElement
        )
    }

    public override fun toJson(writer: JsonWriter, value: ApiPurchasingCreditPackageRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cost")
        intAdapter.toJson(writer, value.cost)
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.name("payment_method")
        apiPaymentMethodRequestAdapter.toJson(writer, value.paymentMethod)
        // This key is named even when the field is null, and the writer is then handed a null
        // value for it.
        writer.name("paypal_secure_element")
        nullableStringAdapter.toJson(writer, value.paypalSecureElement)
        writer.endObject()
    }
}
