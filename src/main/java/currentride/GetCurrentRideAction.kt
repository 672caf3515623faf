package currentride

import com.dormeria.lib.api.models.ApiRideResponse

/**
 * The passenger's ongoing ride, or null when there is none.
 */
fun interface GetCurrentRideAction {
    suspend operator fun invoke(): ApiRideResponse?
}
