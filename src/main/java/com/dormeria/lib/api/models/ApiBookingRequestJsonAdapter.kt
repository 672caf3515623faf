/*
 * Converts ApiBookingRequest to and from a JSON object with ride_version, solution_id,
 * payment_method and paypal_secure_element. Only ride_version is required and must be a non-null
 * integer. The other three treat null and absence alike, and payment_method is passed to the
 * ApiPaymentMethodRequest adapter. toJson writes all four keys in that fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiBookingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBookingRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ride_version",
            "solution_id",
            "payment_method",
            "paypal_secure_element",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "rideVersion")

    /**
     * Shared by solution_id and paypal_secure_element, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "solutionId")

    private val nullableApiPaymentMethodRequestAdapter: JsonAdapter<ApiPaymentMethodRequest?> =
        moshi.adapter(ApiPaymentMethodRequest::class.java, emptySet(), "paymentMethod")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApiBookingRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiBookingRequest {
        reader.beginObject()
        var rideVersion: Int? = null
        var solutionId: String? = null
        var paymentMethod: ApiPaymentMethodRequest? = null
        var paypalSecureElement: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rideVersion = intAdapter.fromJson(reader)
                    if (rideVersion == null) {
                        throw Util.unexpectedNull("rideVersion", "ride_version", reader)
                    }
                }
                // No null check here: {"solution_id": null} and a missing solution_id both leave
                // solutionId null, and the same holds for branches 2 and 3.
                1 -> solutionId = nullableStringAdapter.fromJson(reader)
                2 -> paymentMethod = nullableApiPaymentMethodRequestAdapter.fromJson(reader)
                3 -> paypalSecureElement = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Of the four values only rideVersion is checked; an object without ride_version throws
        // missingProperty, while the optional fields pass through as read.
        return ApiBookingRequest(
            rideVersion = rideVersion ?: throw Util.missingProperty("rideVersion", "ride_version", reader),
            solutionId = solutionId,
            paymentMethod = paymentMethod,
            paypalSecureElement = paypalSecureElement,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiBookingRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ride_version")
        intAdapter.toJson(writer, value_.rideVersion)
        // With Moshi's default writer settings, a null value after a name drops the whole pair, so
        // null optional fields may be omitted from the output.
        writer.name("solution_id")
        nullableStringAdapter.toJson(writer, value_.solutionId)
        writer.name("payment_method")
        nullableApiPaymentMethodRequestAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paypal_secure_element")
        nullableStringAdapter.toJson(writer, value_.paypalSecureElement)
        writer.endObject()
    }
}
