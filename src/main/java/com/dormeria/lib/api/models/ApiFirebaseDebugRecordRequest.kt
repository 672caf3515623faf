/*
 * Defines a debug record request: a path plus a payload that is one of two sealed subtypes. The
 * factory function registers both subtypes under the "type" label, so a Moshi instance built with
 * it can read and write the sealed Payload, which the request's generated adapter asks Moshi for.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

// Picks the Payload subtype from the "type" label in the JSON.
public fun apiFirebaseDebugRecordPayloadJsonAdapter(): JsonAdapter.Factory = PolymorphicJsonAdapterFactory
    .of(ApiFirebaseDebugRecordRequest.Payload::class.java, "type")
    .withSubtype(ApiFirebaseDebugRecordRequest.Payload.RidePayload::class.java, "RIDE_PAYLOAD_TYPE")
    .withSubtype(ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload::class.java, "VEHICLE_POSITION_PAYLOAD_TYPE")

/**
 * Both properties are required, so a missing or null path or payload fails parsing.
 */
@JsonClass(generateAdapter = true)
data class ApiFirebaseDebugRecordRequest(
    val path: String,
    val payload: Payload,
) {
    // The subtypes declare no type field; the polymorphic factory writes and reads the "type"
    // label itself.
    sealed class Payload {
        @JsonClass(generateAdapter = true)
        data class RidePayload(
            @Json(name = "updated_at") val updatedAt: String,
            @Json(name = "randomized_value") val randomizedValue: String,
            @Json(name = "debug_id") val debugId: String,
        ) : Payload()

        @JsonClass(generateAdapter = true)
        data class VehiclePositionPayload(
            @Json(name = "debug_id") val debugId: String,
            @Json(name = "encrypted_gcm") val encrypted: String,
            @Json(name = "iv_gcm") val iv: String,
            @Json(name = "tag_gcm") val tag: String,
        ) : Payload()
    }
}
