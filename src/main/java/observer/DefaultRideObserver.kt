/*
 * Streams a ride. It waits for the first user id, authenticates with it and listens to that user's
 * ride node in the Firebase database. Each data event triggers a fresh getRide call, whose
 * failures are logged and thrown as RetryableFailure inside throwingDelayedRetry. The flow is
 * cold, so each subscriber repeats the authentication and opens its own listener.
 */
package observer

import api.PassengerApiBundle
import api.foldResult
import api.logError
import app.logging.logError
import app.logging.logWarning
import app.userauth.UserAuthStore
import app.userauth.userIdFlowable
import com.dormeria.lib.api.models.ApiRideResponse
import com.google.firebase.database.FirebaseDatabase
import firebase.Authenticator
import firebase.observeDataEvents
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx3.asObservable
import ride.observer.RetryableFailure
import ride.observer.throwingDelayedRetry

/**
 * Fetches the ride once at the start and again whenever it changes on the server.
 */
internal class DefaultRideObserver(
    private val iokiService: PassengerApiBundle,
    private val userAuthRepository: UserAuthStore,
    private val authenticator: Authenticator,
    private val database: FirebaseDatabase,
) : RideObserver {

    override fun observe(rideId: String): Observable<ApiRideResponse> =
        flow {
            // Only the first user id is taken; a later change of user does not redirect this
            // stream.
            val userId = userAuthRepository.userIdFlowable().awaitFirst()
            authenticator.authenticate(userId)
            // The event contents are not used; each event only triggers the fetch below.
            emitAll(database.getReference("users/$userId/rides/$rideId").observeDataEvents())
        }.map {
            // Events are handled one at a time, so a fetch that is still retrying delays the
            // handling of later events.
            throwingDelayedRetry(10) {
                iokiService.getRide(rideId).foldResult(
                    onSuccess = { it },
                    onApiError = {
                        logError(it) { "" }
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
        }.asObservable()
}
