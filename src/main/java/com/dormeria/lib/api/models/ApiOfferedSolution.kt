/*
 * Decodes an offered solution made of hops. Each hop is a leg between two ApiLocation values with
 * a transport mode, an optional vehicle and optional public transport details. Several computed
 * getters expose the same fields under other names and add nothing to the JSON.
 */
package com.dormeria.lib.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiOfferedSolution(
    val type: String,
    val id: String,
    val bookable: Boolean,
    val fare: ApiFareResponse?,
    val hops: List<ApiOfferedSolution.Hop>,
) {
    val hopList: List<ApiOfferedSolution.Hop> get() = hops

    @JsonClass(generateAdapter = true)
    data class Hop(
        @Json(name = "transport_mode") val transportMode: ApiOfferedSolution.Hop.TransportMode,
        val from: ApiLocation,
        val to: ApiLocation,
        val track: String?,
        val duration: Int,
        val vehicle: ApiVehicle?,
        val details: ApiOfferedSolution.Hop.Details?,
    ) {
        val type: ApiOfferedSolution.Hop.TransportMode get() = transportMode
        /**
         * start and origin both return from; end and destination both return to.
         */
        val origin: ApiLocation get() = from
        val destination: ApiLocation get() = to
        val start: ApiLocation get() = from
        val end: ApiLocation get() = to

        @JsonClass(generateAdapter = true)
        data class Details(
            val direction: String?,
            val name: String?,
            @Json(name = "transport_type") val transportType: ApiPublicTransportType,
        ) {
            val operatorName: String? get() = name
            val title: String? get() = name
            val subtitle: String? get() = direction
            // Looks up the TransportMode constant whose name equals the ApiPublicTransportType
            // constant's name. Enum.valueOf throws IllegalArgumentException when no such constant
            // exists.
            val transportMode: app.ride.payment.TransportMode get() = app.ride.payment.TransportMode.valueOf(transportType.name)
        }

        /**
         * A transport_mode string that is not listed here decodes as UNSUPPORTED.
         */
        @FallbackEnum(name = "UNSUPPORTED")
        enum class TransportMode {
            @Json(name = "drt")
            DRT,
            @Json(name = "walk")
            WALK,
            @Json(name = "public_transport")
            PUBLIC_TRANSPORT,
            UNSUPPORTED,
        }
    }
}
