package api

import app.ride.payment.ChargeStatus
import com.dormeria.lib.api.models.ApiBookingRequest
import com.dormeria.lib.api.models.ApiCancellationRequest
import com.dormeria.lib.api.models.ApiCancellationVoucherRequest
import com.dormeria.lib.api.models.ApiCancellationVoucherResponse
import com.dormeria.lib.api.models.ApiCreateTipRequest
import com.dormeria.lib.api.models.ApiFareResponse
import com.dormeria.lib.api.models.ApiPassengerSelectionRequest
import com.dormeria.lib.api.models.ApiRatingRequest
import com.dormeria.lib.api.models.ApiRatingResponse
import com.dormeria.lib.api.models.ApiRideInquiryRequest
import com.dormeria.lib.api.models.ApiRideInquiryResponse
import com.dormeria.lib.api.models.ApiRideRequest
import com.dormeria.lib.api.models.ApiRideResponse
import com.dormeria.lib.api.models.ApiEldeZoRequest
import com.dormeria.lib.api.models.ApiEldeZoResponse
import com.dormeria.lib.api.models.ApiScheduleResponse
import com.dormeria.lib.api.models.ApiTipResponse
import java.time.Instant

/**
 * Interface of the ride API
 * used in order to schedule, modify, and make the actual bookings.
 */
interface RideApi {
    /**
     * Fetches a fare estimate for the given ride series and passengers.
     *
     * @param eldeZoId ID of the ride series that could be booked
     * @param passengers selection of passengers
     */
    suspend fun getFareEstimate(
        eldeZoId: String,
        passengers: List<ApiPassengerSelectionRequest>,
    ): ApiResult<ApiFareResponse>

    /**
     * Requests a ride for the given ride series.
     *
     * @param eldeZoId ID of the ride series
     * @param passengers selection of passengers
     * @param fromStop pickup stop
     * @param toStop target stop
     * @param note note entered by passengers
     */
    suspend fun requestRide(
        eldeZoId: String,
        passengers: List<ApiPassengerSelectionRequest>,
        fromStop: Int,
        toStop: Int,
        note: String?,
    ): ApiResult<ApiRideResponse>

    /**
     * Creates a ride.
     *
     * @param request the ride request data to be created
     */
    suspend fun createRide(request: ApiRideRequest): ApiResult<ApiRideResponse>

    /**
     * Create booking for a ride series
     *
     * @param eldeZoId ID of the ride series being booked
     * @param rideRequest the booking request data
     *
     */
    suspend fun createBooking(
        eldeZoId: String,
        rideRequest: ApiBookingRequest,
    ): ApiResult<Unit>

    /**
     * Get the data about a single ride.
     *
     * @param rideId ID of the ride being requested
     */
    suspend fun getRide(rideId: String): ApiResult<ApiRideResponse>

    /**
     * Returns the ride in progress.
     */
    suspend fun getActiveRide(): ApiResult<ApiRideResponse>

    /**
     * Cancels the ride.
     * @param rideId ID of the ride being cancelled
     * @param request reason of cancellation
     */
    suspend fun cancelRide(
        rideId: String,
        request: ApiCancellationRequest,
    ): ApiResult<ApiRideResponse>

    /**
     * Delete the ride by giving the ride ID.
     *
     * @param rideId ID of the ride to be deleted
     */
    suspend fun deleteRide(rideId: String): ApiResult<Unit>

    /**
     * Asks for a phone call between the passenger and the ride's driver.
     */
    suspend fun createPhoneCall(rideId: String): ApiResult<Unit>

    /**
     * Fetches a page of rides with the given status.
     */
    suspend fun getRides(
        status: ChargeStatus,
        pageNumber: Int,
    ): ApiResult<List<ApiRideResponse>>

    /**
     * Fetches a page of ride series.
     */
    suspend fun getEldeZo(pageNumber: Int): ApiResult<List<ApiEldeZoResponse>>

    /**
     * Fetches the ride series with the given ID.
     */
    suspend fun getEldeZoById(eldeZoId: String): ApiResult<ApiEldeZoResponse>

    /**
     * Fetches the schedules of the given ride series from the given instant.
     */
    suspend fun getSchedules(
        eldeZoId: String,
        from: Instant,
    ): ApiResult<List<ApiScheduleResponse>>

    /**
     * Update ride series
     */
    suspend fun updateEldeZo(
        eldeZoId: String,
        request: ApiEldeZoRequest,
    ): ApiResult<ApiEldeZoResponse>

    /**
     * Creates a new cancellation voucher for the given ride ID.
     *
     * @param rideId ID of the ride for which a cancellation voucher is created
     */
    suspend fun createCancellationVoucher(
        rideId: String,
        request: ApiCancellationVoucherRequest,
    ): ApiResult<ApiCancellationVoucherResponse>

    /**
     * Creates a tip for the given ride ID.
     *
     * @param rideId ID of the ride for which the tip is created
     */
    suspend fun createTip(
        rideId: String,
        request: ApiCreateTipRequest,
    ): ApiResult<ApiTipResponse>

    /**
     * Creates a ride inquiry.
     */
    suspend fun createRideInquiry(request: ApiRideInquiryRequest): ApiResult<ApiRideInquiryResponse>

    /**
     * Creates a rating for the given ride ID.
     *
     * @param rideId ID of the ride for which the rating is created
     */
    suspend fun createRating(
        rideId: String,
        request: ApiRatingRequest,
    ): ApiResult<ApiRatingResponse>
}
