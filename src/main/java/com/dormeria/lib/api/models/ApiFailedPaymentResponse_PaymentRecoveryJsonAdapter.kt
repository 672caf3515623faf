/*
 * Converts between a JSON object and ApiFailedPaymentResponse.PaymentRecovery, mapping snake_case
 * keys such as created_at and payment_method onto the model's properties. Reading walks the object
 * once and routes each key through the options table to a delegate adapter taken from the Moshi
 * instance at construction. The model is built only after endObject, once every field has been
 * collected. Writing emits all six keys in a fixed order through the same delegates, so the Moshi
 * instance decides how nested money, ride, payment-method and Instant values look.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.time.Instant

class ApiFailedPaymentResponse_PaymentRecoveryJsonAdapter(moshi: Moshi) : JsonAdapter<ApiFailedPaymentResponse.PaymentRecovery>() {
    /**
     * The position of each name here is the index selectName returns, so reordering this list
     * requires renumbering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "created_at",
        "updated_at", "amount", "rides", "payment_method")

    /**
     * The last argument only names the property for Moshi's error reporting; the returned String
     * adapter is not tied to the id field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Both created_at and updated_at go through this one adapter, so they always share the same
     * wire format.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
        emptySet(), "createdAt")

    private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java,
        emptySet(), "amount")

    /**
     * A parameterized type is built because List's element type is erased at runtime; Moshi
     * resolves the ApiRideResponse element adapter from it.
     */
    private val listOfApiRideResponseAdapter: JsonAdapter<List<ApiRideResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiRideResponse::class.java),
        emptySet(), "rides")

    private val apiPaymentMethodResponseAdapter: JsonAdapter<ApiPaymentMethodResponse> =
        moshi.adapter(ApiPaymentMethodResponse::class.java, emptySet(), "paymentMethod")

    /**
     * The capacity is the exact length of the result: 21 characters of prefix, plus 40 for the
     * type name, plus 1 for the closing parenthesis, giving 62.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("ApiFailedPaymentResponse.PaymentRecovery").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiFailedPaymentResponse.PaymentRecovery {
        // Each local stays null until its key is seen, which is how absence is detected after the
        // loop; a key repeated in the input keeps its last value.
        var id: String? = null
        var createdAt: Instant? = null
        var updatedAt: Instant? = null
        var amount: ApiMoney? = null
        var rides: List<ApiRideResponse>? = null
        var paymentMethod: ApiPaymentMethodResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here at once, which is a separate failure
                    // from a key that never appears; that case is caught after the loop.
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    createdAt = instantAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw unexpectedNull("createdAt", "created_at", reader)
                    }
                }
                2 -> {
                    updatedAt = instantAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw unexpectedNull("updatedAt", "updated_at", reader)
                    }
                }
                3 -> {
                    amount = apiMoneyAdapter.fromJson(reader)
                    if (amount == null) {
                        throw unexpectedNull("amount", "amount", reader)
                    }
                }
                4 -> {
                    rides = listOfApiRideResponseAdapter.fromJson(reader)
                    if (rides == null) {
                        throw unexpectedNull("rides", "rides", reader)
                    }
                }
                5 -> {
                    paymentMethod = apiPaymentMethodResponseAdapter.fromJson(reader)
                    if (paymentMethod == null) {
                        throw unexpectedNull("paymentMethod", "payment_method", reader)
                    }
                }
                -1 -> {
                    // Both the name and its whole value must be consumed so the reader stays
                    // aligned on the next key; unrecognised keys are ignored rather than failing
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null means its key never appeared; for example, an object lacking
        // "rides" is read fully and then fails here, with both the property name and the JSON key
        // in the error.
        return ApiFailedPaymentResponse.PaymentRecovery(
            id = id ?: throw missingProperty("id", "id", reader),
            createdAt = createdAt ?: throw missingProperty("createdAt", "created_at", reader),
            updatedAt = updatedAt ?: throw missingProperty("updatedAt", "updated_at", reader),
            amount = amount ?: throw missingProperty("amount", "amount", reader),
            rides = rides ?: throw missingProperty("rides", "rides", reader),
            paymentMethod = paymentMethod ?: throw missingProperty("paymentMethod", "payment_method", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiFailedPaymentResponse.PaymentRecovery?) {
        // Nulls are refused here; writing a JSON null needs this adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("created_at")
        instantAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        instantAdapter.toJson(writer, value.updatedAt)
        writer.name("amount")
        apiMoneyAdapter.toJson(writer, value.amount)
        writer.name("rides")
        listOfApiRideResponseAdapter.toJson(writer, value.rides)
        writer.name("payment_method")
        apiPaymentMethodResponseAdapter.toJson(writer, value.paymentMethod)
        writer.endObject()
    }
}
