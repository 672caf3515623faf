package statuspage

import com.dormeria.lib.incidents.data.StatusPageIncidentPage
import retrofit2.Response as t_2
import retrofit2.http.GET as f_2
import io.reactivex.rxjava3.core.Single

internal interface StatusPageApi {
    /**
     * The page inside the response may be null, so callers must handle an empty body.
     */
    @f_2("/api/v2/incidents/unresolved.json")
    fun fetchUnresolvedIncidents(): Single<t_2<StatusPageIncidentPage?>>
}
