/*
 * Holds a latitude and longitude with an optional heading, which is serialized by a Moshi adapter.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiVehiclePosition(
    val lat: Double,
    val lng: Double,
    val heading: Float?
)
