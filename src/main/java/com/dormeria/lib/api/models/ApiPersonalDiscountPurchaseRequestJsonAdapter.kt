/*
 * Serializes ApiPersonalDiscountPurchaseRequest to and from a JSON object with
 * personal_discount_type_id, payment_method and paypal_secure_element. The nested payment_method
 * value goes to whatever adapter Moshi supplies for ApiPaymentMethodRequest, so its JSON shape is
 * defined there. fromJson gathers the fields in any key order and builds the object after
 * endObject. The first two fields are required; the third may be absent or null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPersonalDiscountPurchaseRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPersonalDiscountPurchaseRequest>() {
    /**
     * The order fixes the indices 0, 1 and 2 handled by fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("personal_discount_type_id", "payment_method",
        "paypal_secure_element")

    private val personalDiscountTypeIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "personalDiscountTypeId")

    private val paymentMethodAdapter: JsonAdapter<ApiPaymentMethodRequest> =
        moshi.adapter(ApiPaymentMethodRequest::class.java, emptySet(), "paymentMethod")

    private val paypalSecureElementAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "paypalSecureElement")

    override fun fromJson(reader: JsonReader): ApiPersonalDiscountPurchaseRequest {
        var personalDiscountTypeId: String? = null
        var paymentMethod: ApiPaymentMethodRequest? = null
        var paypalSecureElement: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull right away, naming both the Kotlin
                // property and the JSON key.
                0 -> personalDiscountTypeId = personalDiscountTypeIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personalDiscountTypeId",
                    "personal_discount_type_id", reader)
                1 -> paymentMethod = paymentMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod",
                    "payment_method", reader)
                // Absent and null both leave paypalSecureElement null, so after parsing the two
                // cases cannot be told apart.
                2 -> paypalSecureElement = paypalSecureElementAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiPersonalDiscountPurchaseRequest(
            personalDiscountTypeId = personalDiscountTypeId ?: throw Util.missingProperty("personalDiscountTypeId",
                "personal_discount_type_id", reader),
            paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "payment_method", reader),
            paypalSecureElement = paypalSecureElement
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPersonalDiscountPurchaseRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written every time; whether a null paypal_secure_element shows up in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("personal_discount_type_id")
        personalDiscountTypeIdAdapter.toJson(writer, value_.personalDiscountTypeId)
        writer.name("payment_method")
        paymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paypal_secure_element")
        paypalSecureElementAdapter.toJson(writer, value_.paypalSecureElement)
        writer.endObject()
    }

    /**
     * Capacity 56 = 21 prefix characters, 34 for the class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("ApiPersonalDiscountPurchaseRequest").append(')')
        }
}
