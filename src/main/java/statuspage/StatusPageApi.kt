/*
 * Retrofit endpoint listing unresolved status page incidents.
 */
package statuspage

import com.dormeria.lib.incidents.data.StatusPageIncidentPage
import retrofit2.Response
import retrofit2.http.GET
import io.reactivex.rxjava3.core.Single

internal interface StatusPageApi {
    @GET("/api/v2/incidents/unresolved.json")
    fun fetchUnresolvedIncidents(): Single<Response<StatusPageIncidentPage?>>
}
