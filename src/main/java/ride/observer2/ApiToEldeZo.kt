package ride.observer2

import com.dormeria.domain.ride.models.EldeZo
import com.dormeria.domain.ride.models.toEldeZo
import com.dormeria.lib.api.models.ApiEldeZoResponse

/**
 * Shared mapper passed as the success handler of foldResult; it only delegates to toEldeZo.
 */
internal object ApiToEldeZo : (ApiEldeZoResponse) -> EldeZo {
    override fun invoke(it: ApiEldeZoResponse): EldeZo = it.toEldeZo()
}
