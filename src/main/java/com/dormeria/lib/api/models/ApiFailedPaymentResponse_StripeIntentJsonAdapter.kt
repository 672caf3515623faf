/*
 * Converts between a JSON object and ApiFailedPaymentResponse.StripeIntent, whose three fields are
 * all plain strings keyed as id, client_secret and payment_method. fromJson fills nullable locals
 * while scanning keys and then builds the model, rejecting both explicit nulls and absent keys.
 * toJson writes the three keys back in a fixed order through the same String adapter.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ApiFailedPaymentResponse_StripeIntentJsonAdapter(moshi: Moshi) : JsonAdapter<ApiFailedPaymentResponse.StripeIntent>() {
    /**
     * The list order sets the indices 0 to 2 that fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "client_secret",
        "payment_method")

    /**
     * One String adapter serves all three fields, even though its lookup names only id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * 59 is the exact result length: 21 characters of prefix, 37 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("ApiFailedPaymentResponse.StripeIntent").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiFailedPaymentResponse.StripeIntent {
        // A null local means the key has not been seen yet, and a repeated key keeps its last
        // value.
        var id: String? = null
        var clientSecret: String? = null
        var paymentMethod: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A present key with a JSON null value fails here immediately, which is a
                    // separate failure from a missing key.
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    clientSecret = stringAdapter.fromJson(reader)
                    if (clientSecret == null) {
                        throw unexpectedNull("clientSecret", "client_secret", reader)
                    }
                }
                2 -> {
                    paymentMethod = stringAdapter.fromJson(reader)
                    if (paymentMethod == null) {
                        throw unexpectedNull("paymentMethod", "payment_method", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared still holds null here, so construction fails with
        // missingProperty naming both the property and its JSON key.
        return ApiFailedPaymentResponse.StripeIntent(
            id = id ?: throw missingProperty("id", "id", reader),
            clientSecret = clientSecret ?: throw missingProperty("clientSecret", "client_secret", reader),
            paymentMethod = paymentMethod ?: throw missingProperty("paymentMethod", "payment_method", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiFailedPaymentResponse.StripeIntent?) {
        // Nulls are refused; a caller must wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("client_secret")
        stringAdapter.toJson(writer, value.clientSecret)
        writer.name("payment_method")
        stringAdapter.toJson(writer, value.paymentMethod)
        writer.endObject()
    }
}
