/*
 * Reads and writes the nested PaymentMethod of a failed-payment request as a JSON object with the
 * keys payment_method_type and id. The type value goes through whatever adapter the Moshi instance
 * provides for ApiPaymentMethodType and is required, while id is an optional string. As in the
 * enclosing request's adapter, fromJson gathers values into locals and constructs the object only
 * after endObject.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiFailedPaymentRequest_PaymentMethodJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiFailedPaymentRequest.PaymentMethod>() {
    /**
     * Position matters here: payment_method_type maps to branch 0 and id maps to branch 1 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment_method_type", "id")

    private val apiPaymentMethodTypeAdapter: JsonAdapter<ApiPaymentMethodType> =
            moshi.adapter(ApiPaymentMethodType::class.java, emptySet(), "paymentMethodType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("ApiFailedPaymentRequest.PaymentMethod").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiFailedPaymentRequest.PaymentMethod {
        var paymentMethodType: ApiPaymentMethodType? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for the type throws unexpectedNull instead of leaving the
                // type unset.
                0 -> paymentMethodType = apiPaymentMethodTypeAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "paymentMethodType", "payment_method_type", reader)
                // id may be null or absent, and either way it ends as null; for a repeated key,
                // the last value is kept.
                1 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If payment_method_type never appeared, construction stops with missingProperty; for
        // example, an object holding only an id key fails here.
        return ApiFailedPaymentRequest.PaymentMethod(
                paymentMethodType = paymentMethodType ?: throw com.squareup.moshi.internal.Util.missingProperty("paymentMethodType",
                        "payment_method_type", reader),
                id = id
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiFailedPaymentRequest.PaymentMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_method_type")
        apiPaymentMethodTypeAdapter.toJson(writer, value_.paymentMethodType)
        writer.name("id")
        // A null id still emits the id name first, and with serializeNulls off the writer drops
        // that name along with the null.
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
