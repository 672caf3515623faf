package statuspage

import com.dormeria.lib.incidents.data.StatusPageIncidentPage
import i30.t_2
import l30.f_2
import io.reactivex.rxjava3.core.Single as u_2

internal interface StatusPageApi {
    /**
     * The page inside the response may be null, so callers must handle an empty body.
     */
    @f_2("/api/v2/incidents/unresolved.json")
    fun fetchUnresolvedIncidents(): u_2<t_2<StatusPageIncidentPage?>>
}
