package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

// Picks the Payload subtype from the "type" label in the JSON.
public fun apiFirebaseDebugRecordPayloadJsonAdapter(): JsonAdapter.Factory = PolymorphicJsonAdapterFactory
    .of(ApiFirebaseDebugRecordRequest.Payload::class.java, "type")
    .withSubtype(ApiFirebaseDebugRecordRequest.Payload.RidePayload::class.java, "RIDE_PAYLOAD_TYPE")
    .withSubtype(ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload::class.java, "VEHICLE_POSITION_PAYLOAD_TYPE")
