/*
 * Declares the suspending backend calls the app makes, each wrapping its payload in ApiResult so
 * callers branch on Success or a Failure subtype, for example through fold. Calls that send data
 * take a request model, and some also take a string id.
 */
package api

import com.dormeria.lib.api.models.ApiBootstrapResponse
import com.dormeria.lib.api.models.ApiClientInfoResponse
import com.dormeria.lib.api.models.ApiFirebaseDebugRecordRequest
import com.dormeria.lib.api.models.ApiProviderNotificationSettingsResponse
import com.dormeria.lib.api.models.ApiStationResponse
import com.dormeria.lib.api.models.ApiStationsRequest
import com.dormeria.lib.api.models.ApiUpdateUserNotificationSettingsRequest
import com.dormeria.lib.api.models.ApiUserNotificationSettingsResponse
import com.dormeria.lib.api.models.ApiVenueResponse

interface ApiService {
    /**
     * On success the payload is Unit, so only a Failure carries information.
     */
    suspend fun acknowledge(): ApiResult<Unit>
    /**
     * The id travels alongside the debug record model rather than inside it.
     */
    suspend fun uploadDebugRecord(id: String, requestDebugRecord: ApiFirebaseDebugRecordRequest): ApiResult<Unit>
    suspend fun getBootstrap(): ApiResult<ApiBootstrapResponse>
    suspend fun getClientInfo(): ApiResult<ApiClientInfoResponse>
    suspend fun getVenues(): ApiResult<List<ApiVenueResponse>>
    suspend fun getStations(stationsRequest: ApiStationsRequest): ApiResult<List<ApiStationResponse>>
    suspend fun getUserNotificationSettings(): ApiResult<List<ApiUserNotificationSettingsResponse>>
    /**
     * The request body comes first and the id second; both are passed in together for one settings
     * update.
     */
    suspend fun updateUserNotificationSettings(
        apiUpdateUserNotificationSettingsRequest: ApiUpdateUserNotificationSettingsRequest,
        id: String,
    ): ApiResult<ApiUserNotificationSettingsResponse>

    suspend fun getProviderNotificationSettings(): ApiResult<List<ApiProviderNotificationSettingsResponse>>
    suspend fun getAllProviderNotificationSettings(): ApiResult<List<ApiProviderNotificationSettingsResponse>>
}
