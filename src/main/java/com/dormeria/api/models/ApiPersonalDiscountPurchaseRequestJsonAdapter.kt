/*
 * Converts ApiPersonalDiscountPurchaseRequest to and from a JSON object with Moshi. fromJson reads
 * keys in any order into nullable locals, matched through the shared options table, and builds the
 * object only after endObject. toJson writes all three keys in a fixed order. Each value is
 * handled by an adapter resolved once from the Moshi instance in the constructor.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class ApiPersonalDiscountPurchaseRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPersonalDiscountPurchaseRequest>() {

    /**
     * The index order here must match the when branches in fromJson, where 0, 1 and 2 select the
     * three fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("personal_discount_type_id", "payment_method", "paypal_secure_element")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "personalDiscountTypeId")

    private val apiPaymentMethodRequestAdapter: JsonAdapter<ApiPaymentMethodRequest> = moshi.adapter(ApiPaymentMethodRequest::class.java, emptySet(), "paymentMethod")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paypalSecureElement")

    override fun toString(): String {
        val sb = StringBuilder(56)
        sb.append("GeneratedJsonAdapter(").append("ApiPersonalDiscountPurchaseRequest").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ApiPersonalDiscountPurchaseRequest {
        reader.beginObject()
        var personalDiscountTypeId: String? = null
        var paymentMethod: ApiPaymentMethodRequest? = null
        var paypalSecureElement: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws here, while an absent key is
                // caught later by missingProperty.
                0 -> personalDiscountTypeId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("personalDiscountTypeId", "personal_discount_type_id", reader)
                1 -> paymentMethod = apiPaymentMethodRequestAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentMethod", "payment_method", reader)
                // There is no null check here, so a JSON null or an absent key both leave
                // paypalSecureElement null.
                2 -> paypalSecureElement = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding only personal_discount_type_id throws missingProperty for
        // paymentMethod, and a repeated key simply overwrites its earlier value.
        return ApiPersonalDiscountPurchaseRequest(
                personalDiscountTypeId = personalDiscountTypeId
                        ?: throw Util.missingProperty("personalDiscountTypeId", "personal_discount_type_id", reader),
                paymentMethod = paymentMethod
                        ?: throw Util.missingProperty("paymentMethod", "payment_method", reader),
                paypalSecureElement = paypalSecureElement
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiPersonalDiscountPurchaseRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("personal_discount_type_id")
        stringAdapter.toJson(writer, value.personalDiscountTypeId)
        writer.name("payment_method")
        apiPaymentMethodRequestAdapter.toJson(writer, value.paymentMethod)
        // The key is always written, so a null element is emitted as JSON null rather than
        // omitted.
        writer.name("paypal_secure_element")
        nullableStringAdapter.toJson(writer, value.paypalSecureElement)
        writer.endObject()
    }
}
