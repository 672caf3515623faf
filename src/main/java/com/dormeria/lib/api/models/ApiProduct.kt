/*
 * Decodes a product definition: its timezone, map areas, ride and passenger options, stations,
 * announcements, feature flags, branding and support contacts. The nested Features,
 * PassengerOption, PassengerType and RideOptions are decoded through their own @JsonClass types,
 * and the DataType enum gives the type of each option entry. The getters after the constructor
 * only rename existing fields and have no backing field, so they add no JSON keys.
 */
package com.dormeria.lib.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZoneId

/**
 * Every non-null list is a required key, though an empty array passes. cancellationStatements is
 * the only nullable list and stays null when absent.
 */
@JsonClass(generateAdapter = true)
data class ApiProduct(
    val id: String,
    val version: Int,
    val name: String,
    val description: String?,
    val timezone: ZoneId,
    val area: ApiArea?,
    @Json(name = "bounding_box") val boundingBox: ApiBoundingBox?,
    @Json(name = "default_map_bounding_box") val defaultMapBoundingBox: ApiBoundingBox?,
    @Json(name = "ride_options") val rideOptions: ApiRideOptions,
    @Json(name = "product_ride_options") val productRideOptions: List<ApiProduct.RideOptions>,
    @Json(name = "passenger_types") val passengerTypes: List<ApiProduct.PassengerType>,
    @Json(name = "passenger_options") val sylaVo: List<ApiProduct.PassengerOption>,
    val prebookable: Boolean,
    @Json(name = "ad_hoc_bookable") val adHocBookable: Boolean,
    @Json(name = "requires_fixed_station") val requiresFixedStation: Boolean,
    @Json(name = "fixed_stations") val fixedStations: List<ApiStationResponse>,
    val announcements: List<ApiAnnouncement>,
    val tipping: ApiTipping?,
    @Json(name = "display_stations_on_map") val displayStationsOnMap: Boolean,
    @Json(name = "cancellation_statements") val cancellationStatements: List<ApiCancellationStatement>?,
    val features: ApiProduct.Features,
    @Json(name = "ride_rating_criteria") val rideRatingCriteria: List<ApiRideRatingCriteria>,
    val avatar: ApiAvatar?,
    @Json(name = "avatar_darkmode") val avatarDarkmode: ApiAvatar?,
    @Json(name = "help_url") val helpUrl: String?,
    @Json(name = "support_email") val supportEmail: String?,
    @Json(name = "support_website_url") val supportWebsiteUrl: String?,
    @Json(name = "support_phone_number") val supportPhoneNumber: String?,
    @Json(name = "payment_method_required_on_booking") val paymentMethodRequiredOnBooking: Boolean,
) {
    val timeZone: ZoneId get() = timezone
    fun zoneId(): ZoneId = timezone
    val stationBased: Boolean get() = requiresFixedStation
    val stations: List<ApiStationResponse> get() = fixedStations
    val paymentMethodRequired: Boolean get() = paymentMethodRequiredOnBooking

    // Shared by PassengerOption and RideOptions. A data_type other than string, integer, number or
    // boolean decodes as UNSUPPORTED.
    @FallbackEnum(name = "UNSUPPORTED")
    enum class DataType {
        @Json(name = "string")
        STRING,
        @Json(name = "integer")
        INTEGER,
        @Json(name = "number")
        NUMBER,
        @Json(name = "boolean")
        BOOLEAN,
        UNSUPPORTED,
    }

    // All seven flags are required booleans, so a missing or null flag fails decoding of the whole
    // product.
    @JsonClass(generateAdapter = true)
    data class Features(
        @Json(name = "multiple_booking_solutions") val multipleBookingSolutions: Boolean,
        @Json(name = "serial_booking") val serialBooking: Boolean,
        @Json(name = "passenger_cancellation_statement") val passengerCancellationStatement: Boolean,
        @Json(name = "prebooking_ui_assistance") val prebookingUiAssistance: Boolean,
        @Json(name = "station_search") val stationSearch: Boolean,
        @Json(name = "update_passengers_after_booking") val updatePassengersAfterBooking: Boolean,
        val venues: Boolean,
    )

    // Decoded from passenger_options into the sylaVo list. It has the same three fields as
    // RideOptions.
    @JsonClass(generateAdapter = true)
    data class PassengerOption(
        @Json(name = "data_type") val dataType: ApiProduct.DataType,
        val name: String,
        @Json(name = "localized_name") val localizedName: String,
    )

    // bookable is decoded for each type, and nothing in this class filters out types where
    // bookable is false.
    @JsonClass(generateAdapter = true)
    data class PassengerType(
        val name: String,
        @Json(name = "localized_name") val localizedName: String,
        val bookable: Boolean,
    )

    @JsonClass(generateAdapter = true)
    data class RideOptions(
        @Json(name = "data_type") val dataType: ApiProduct.DataType,
        val name: String,
        @Json(name = "localized_name") val localizedName: String,
    )
}
