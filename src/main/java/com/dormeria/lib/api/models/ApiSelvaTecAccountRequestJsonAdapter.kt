/*
 * Converts ApiSelvaTecAccountRequest to and from a JSON object with the keys "email", "person",
 * "address_residence" and "payment_method_type". Reading walks the object once, routes each known
 * key to a nested adapter taken from the Moshi instance, and builds the request only after the
 * object is closed. Email, person and address are required. Payment method type may be absent or
 * null. Writing emits the four keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiSelvaTecAccountRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiSelvaTecAccountRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so reordering this list
     * means changing the branches in fromJson to match.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("email", "person", "address_residence", "payment_method_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "emailAddress")

    private val personAdapter: JsonAdapter<ApiSelvaTecAccountRequest.Person> =
            moshi.adapter(ApiSelvaTecAccountRequest.Person::class.java, emptySet(), "person")

    private val addressAdapter: JsonAdapter<ApiSelvaTecAccountRequest.Address> =
            moshi.adapter(ApiSelvaTecAccountRequest.Address::class.java, emptySet(), "address")

    /**
     * This is the only field read without a null check, so an absent or JSON null
     * "payment_method_type" leaves the property null.
     */
    private val nullableApiSelvaTecTypeAdapter: JsonAdapter<ApiSelvaTecType?> =
            moshi.adapter(ApiSelvaTecType::class.java, emptySet(), "paymentMethodType")

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("ApiSelvaTecAccountRequest").append(')') }

    override fun fromJson(reader: JsonReader): ApiSelvaTecAccountRequest {
        var emailAddress: String? = null
        var person: ApiSelvaTecAccountRequest.Person? = null
        var address: ApiSelvaTecAccountRequest.Address? = null
        var paymentMethodType: ApiSelvaTecType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value. For {"email":"a@b","x":1}, "x" gives
            // -1 and is skipped, and then construction fails because "person" is missing.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here with the Kotlin and JSON names, which
                    // is separate from a key that is missing entirely.
                    emailAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "emailAddress", "email", reader)
                }
                1 -> {
                    person = personAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "person", "person", reader)
                }
                2 -> {
                    address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "address", "address_residence", reader)
                }
                3 -> {
                    paymentMethodType = nullableApiSelvaTecTypeAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after endObject, so a missing one is reported with the
        // reader positioned past the whole object.
        return ApiSelvaTecAccountRequest(
                emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress",
                    "email", reader),
                person = person ?: throw Util.missingProperty("person", "person", reader),
                address = address ?: throw Util.missingProperty("address", "address_residence",
                        reader),
                paymentMethodType = paymentMethodType)
    }

    override fun toJson(writer: JsonWriter, value: ApiSelvaTecAccountRequest?) {
        // Null is rejected at the top level. Callers that need null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.emailAddress)
        writer.name("person")
        personAdapter.toJson(writer, value.person)
        writer.name("address_residence")
        addressAdapter.toJson(writer, value.address)
        writer.name("payment_method_type")
        nullableApiSelvaTecTypeAdapter.toJson(writer, value.paymentMethodType)
        writer.endObject()
    }
}
