/*
 * Turns change signals for one EldeZo into a stream of freshly fetched EldeZo values. The
 * detector's signals are keyed by the current user id and primed with one extra emission, so the
 * first fetch happens at once. Each signal triggers a fetch inside throwingDelayedRetry(10).
 */
package ride.observer2

import api.PassengerApiBundle
import api.foldResult
import api.logError
import app.logging.logError
import app.logging.logWarning
import app.reactive.RetryHelper
import app.userauth.UserAuthStore
import app.userauth.userIdFlowable
import com.dormeria.domain.ride.models.EldeZo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.reactive.awaitFirst
import ride.observer.RetryableFailure
import ride.observer.throwingDelayedRetry

internal class DefaultEldeZoObserver(
    private val iokiService: PassengerApiBundle,
    private val userAuthRepository: UserAuthStore,
    private val eldeZoChangeDetector: EldeZoChangeDetector,
) : EldeZoObserver {

    override suspend fun observe(eldeZoId: String): Flow<EldeZo> =
        observeChanges(eldeZoId)

    private suspend fun changes(eldeZoId: String): Flow<Unit> {
        // Only the first emitted user id is taken, so later user changes do not re-key this flow.
        val userId = userAuthRepository.userIdFlowable().awaitFirst()
        // Built per call, so each observed flow has its own budget: attempt 0 waits the first
        // delay, and at attempt 10 getOrNull gives null, retryWhen returns false and the error
        // propagates; a retry also re-runs onStart, forcing a refetch.
        val retryDelays = RetryHelper.fibonacciDelays().take(10).toMutableList()
        return eldeZoChangeDetector.detectChanges(userId, eldeZoId)
            .onStart { emit(Unit) }
            // Retries after each delay in turn and gives up once the delays are used up.
            .retryWhen { _, attempt -> retryDelays.getOrNull(attempt.toInt())?.also { delay(it) } != null }
    }

    private suspend fun observeChanges(eldeZoId: String): Flow<EldeZo> =
        changes(eldeZoId).map {
            throwingDelayedRetry(10) {
                // Every error branch logs and throws RetryableFailure, so only onSuccess yields an
                // EldeZo.
                iokiService.getEldeZoById(eldeZoId).foldResult(
                    onSuccess = ApiToEldeZo,
                    onApiError = {
                        logError(it, EmptyStringSupplier)
                        throw RetryableFailure
                    },
                    onConnectivityError = {
                        logWarning(it.error)
                        throw RetryableFailure
                    },
                    onGenericError = {
                        logError(it.error)
                        throw RetryableFailure
                    },
                )
            }
        }
}
