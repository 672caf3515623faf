/*
 * Models a ride read from JSON, with nested types for passenger selections, receipts, route and
 * ticket, each given a generated Moshi adapter. The properties declared in the class body compute
 * no new data: they rename fields or derive flags from pickup, rating and receipts. A top-level
 * extension reports whether the dropoff's point differs from the destination.
 */
package com.dormeria.lib.api.models

import android.net.Uri
import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * The result comes only from dropoff.hasDifferentPoint; destination itself is not read here.
 */
public val ApiRideResponse.hasDifferentDropoffAndDestinationPoints: Boolean
  get() = dropoff.hasDifferentPoint

/**
 * ride_series_id is mapped to eldeZoId. Non-null properties, including every list, must be present
 * and non-null in the JSON, and the nullable ones may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ApiRideResponse(
    val id: String,
    @Json(name = "product_id") val productId: String,
    val state: ApiBookingState,
    val version: Int,
    val passengers: List<ApiRideResponse.PassengerSelection>,
    @Json(name = "cancellation_reason") val cancellationReason: ApiCancellationReason?,
    @Json(name = "vehicle_reached_pickup") val vehicleReachedPickup: Boolean,
    @Json(name = "vehicle_reached_dropoff") val vehicleReachedDropoff: Boolean,
    @Json(name = "valid_for_passenger_until") val validForPassengerUntil: Instant?,
    val rateable: Boolean,
    @Json(name = "ride_series_id") val eldeZoId: String?,
    val tippable: Boolean,
    val cancellable: Boolean,
    @Json(name = "needs_cancellation_code") val needsCancellationCode: Boolean,
    @Json(name = "cancellation_reason_translated") val cancellationReasonTranslated: String?,
    val prebooked: Boolean,
    val origin: ApiLocation,
    val destination: ApiLocation,
    val pickup: ApiLocation?,
    val dropoff: ApiLocation?,
    val vehicle: ApiVehicle?,
    val driver: ApiDriver?,
    val fare: ApiFareResponse?,
    val booking: ApiBooking?,
    val rating: ApiRatingResponse?,
    @Json(name = "payment_method") val paymentMethod: ApiPaymentMethodResponse?,
    @Json(name = "driver_can_be_called") val driverCanBeCalled: Boolean,
    @Json(name = "public_transport_uri") val publicTransportUri: Uri?,
    @Json(name = "created_at") val createdAt: Instant,
    val route: ApiRideResponse.Route?,
    val ticket: ApiRideResponse.Ticket?,
    val tip: ApiTipResponse?,
    val receipts: List<ApiRideResponse.Receipt>,
    @Json(name = "support_uri") val supportUri: String?,
    @Json(name = "offered_solutions") val offeredSolutions: List<ApiOfferedSolution>,
) {
    // These four return the matching fields unchanged under other names.
    val pickupLocation: ApiLocation? get() = pickup
    val originLocation: ApiLocation get() = origin
    val dropoffLocation: ApiLocation? get() = dropoff
    val cancellationType: ApiCancellationReason? get() = cancellationReason
    // Null whenever pickup is null.
    val pickupTime: Instant? get() = pickup?.time
    // True only when pickup and its displayTimes both exist and there are exactly two times. A
    // null pickup makes the left side null, and null == 2 is false, as are one or three times.
    val hasPickupTimeWindow: Boolean get() = pickup?.displayTimes?.size == 2
    val isRated: Boolean get() = rating != null
    // An empty receipts list, or one holding only refund, tip or UNSUPPORTED receipts, gives
    // false. Any RIDE receipt makes it true.
    val isPaid: Boolean get() = receipts.any { it.type == ApiRideResponse.Receipt.Type.RIDE }

    // type and options are required, and either name may be missing or null.
    @JsonClass(generateAdapter = true)
    data class PassengerSelection(
        val type: String,
        val options: List<ApiOption>,
        @Json(name = "first_name") val firstName: String?,
        @Json(name = "last_name") val lastName: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Receipt(
        @Json(name = "receipt_type") val type: ApiRideResponse.Receipt.Type,
        @Json(name = "attachment_url") val url: String?,
    ) {
        /**
         * When the FallbackEnum factory is registered with Moshi, a receipt_type string not listed
         * here reads as UNSUPPORTED instead of failing the parse.
         */
        @FallbackEnum(name = "UNSUPPORTED")
        enum class Type {
            @Json(name = "ride")
            RIDE,
            @Json(name = "ride_refund")
            RIDE_REFUND,
            @Json(name = "ride_payment_recovery")
            RIDE_PAYMENT_RECOVERY,
            @Json(name = "tip")
            TIP,
            @Json(name = "service_credit")
            SERVICE_CREDIT,
            @Json(name = "personal_discount")
            PERSONAL_DISCOUNT,
            UNSUPPORTED,
        }
    }

    @JsonClass(generateAdapter = true)
    data class Route(
        val track: ApiTrack?,
    )

    // ticketUrl is required, while mobileTicketData may be null as a whole and may also hold null
    // entries.
    @JsonClass(generateAdapter = true)
    data class Ticket(
        val host: String?,
        @Json(name = "mobile_ticket_data") val mobileTicketData: List<ApiRideResponse.Ticket.MobileTicketData?>?,
        @Json(name = "ticket_url") val ticketUrl: String,
    ) {
        /**
         * Each non-null entry needs both purchase_id and customer_code.
         */
        @JsonClass(generateAdapter = true)
        data class MobileTicketData(
            @Json(name = "purchase_id") val purchaseId: String,
            @Json(name = "customer_code") val customerCode: String,
        )
    }
}
