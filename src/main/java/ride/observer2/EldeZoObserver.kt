package ride.observer2

import com.dormeria.domain.ride.models.EldeZo
import kotlinx.coroutines.flow.Flow

/**
 * Streams the changes of one ride series.
 */
interface EldeZoObserver {
    suspend fun observe(eldeZoId: String): Flow<EldeZo>

    suspend fun observeEldeZo(eldeZoId: String): Flow<EldeZo> = observe(eldeZoId)
}
