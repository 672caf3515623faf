/*
 * Contract for building a rebooking request from a ride's locations, product and times.
 */
package app.rides

import com.dormeria.lib.api.models.ApiLocation
import com.dormeria.lib.api.models.ApiProduct
import java.time.Instant
import io.reactivex.rxjava3.core.Single

interface RebookingSource {

    fun rebook(
        origin: ApiLocation,
        destination: ApiLocation,
        product: ApiProduct,
        departureAt: Instant?,
        arrivalAt: Instant?,
    ): Single<Result>

    /**
     * Outcome of a rebooking attempt.
     */
    sealed class Result {

        data class Success(val request: RideBookingRequest) : Result()

        // Carries no detail about why the request could not be built.
        data object Failure : Result()
    }
}
