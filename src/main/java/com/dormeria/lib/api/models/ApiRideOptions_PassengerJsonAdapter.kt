/*
 * Converts ApiRideOptions.Passenger to and from a JSON object that holds the single required
 * boolean name_required_if_no_public_transport_ticket. Reading skips every other key, rejects a
 * null value for this key as soon as it is read, and reports the key as missing only after the
 * object is closed. Writing always emits this one key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ApiRideOptions.Passenger].
 */
public class ApiRideOptions_PassengerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiRideOptions.Passenger>() {
    /**
     * With a single key, the only index selectName can return besides -1 is 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name_required_if_no_public_transport_ticket")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "nameRequiredIfNoPublicTransportTicket"
        )

    /**
     * 20 + 1 + 24 + 1 = 46 characters, the builder capacity.
     */
    override fun toString(): String =
        buildString(
            capacity = 46
        ) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ApiRideOptions.Passenger")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ApiRideOptions.Passenger {
        reader.beginObject()
        var nameRequiredIfNoPublicTransportTicket: Boolean? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // nameRequiredIfNoPublicTransportTicket
                    nameRequiredIfNoPublicTransportTicket = booleanAdapter.fromJson(reader)
                    if (nameRequiredIfNoPublicTransportTicket == null) {
                        throw Util.unexpectedNull(
                            "nameRequiredIfNoPublicTransportTicket",
                            "name_required_if_no_public_transport_ticket",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName comes first because selectName does not consume an unmatched name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {} or input with only unknown keys, the local is still null, so
        // missingProperty is thrown here instead of a Passenger being built.
        return ApiRideOptions.Passenger(
            nameRequiredIfNoPublicTransportTicket = nameRequiredIfNoPublicTransportTicket
                ?: throw Util.missingProperty(
                    "nameRequiredIfNoPublicTransportTicket",
                    "name_required_if_no_public_transport_ticket",
                    reader
                )
        )
    }

    /**
     * Rejects a null Passenger; wrapping this adapter with nullSafe() is what allows writing null.
     */
    override fun toJson(writer: JsonWriter, passenger: ApiRideOptions.Passenger?) {
        if (passenger == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name_required_if_no_public_transport_ticket")
        booleanAdapter.toJson(
            writer,
            passenger.nameRequiredIfNoPublicTransportTicket
        )
        writer.endObject()
    }
}
