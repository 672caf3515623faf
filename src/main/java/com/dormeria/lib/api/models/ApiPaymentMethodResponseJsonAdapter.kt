/*
 * Converts ApiPaymentMethodResponse to and from a JSON object with the keys payment_method_type,
 * id and summary, handing each value to an adapter taken from the Moshi instance at construction.
 * fromJson accepts the keys in any order, collects them into locals and builds the response only
 * after the object is closed. toJson writes the three keys in a fixed order. payment_method_type
 * is the only required field.
 */
package com.dormeria.lib.api.models

import app.ride.payment.PaymentSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaymentMethodResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPaymentMethodResponse>() {
    /**
     * The order here fixes the indices selectName returns, so it must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment_method_type", "id", "summary")

    private val paymentMethodTypeAdapter: JsonAdapter<PaymentSource> = moshi.adapter(PaymentSource::class.java, emptySet(), "paymentMethodType")

    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val summaryAdapter: JsonAdapter<ApiPaymentMethodResponse.Summary?> = moshi.adapter(ApiPaymentMethodResponse.Summary::class.java,
        emptySet(), "summary")

    override fun fromJson(reader: JsonReader): ApiPaymentMethodResponse {
        var paymentMethodType: PaymentSource? = null
        var id: String? = null
        var summary: ApiPaymentMethodResponse.Summary? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites its earlier value; for {"id":"a","id":"b"} id
            // ends up as b.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key is only caught
                // after endObject.
                0 -> paymentMethodType = paymentMethodTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethodType",
                    "payment_method_type", reader)
                1 -> id = idAdapter.fromJson(reader)
                2 -> summary = summaryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing payment_method_type throws; id and summary stay null when absent.
        return ApiPaymentMethodResponse(
            paymentMethodType = paymentMethodType ?: throw Util.missingProperty("paymentMethodType", "payment_method_type",
                    reader),
            id = id,
            summary = summary
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPaymentMethodResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_method_type")
        paymentMethodTypeAdapter.toJson(writer, value_.paymentMethodType)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("summary")
        summaryAdapter.toJson(writer, value_.summary)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact length: 21 for the prefix with its parenthesis, 24 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("ApiPaymentMethodResponse").append(')')
        }
}
