package currentride

import com.dormeria.lib.api.models.ApiRideResponse

/**
 * The user's current ride, or null when there is none.
 */
fun interface GetCurrentRideAction {
    suspend operator fun invoke(): ApiRideResponse?
}
