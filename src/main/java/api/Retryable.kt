package api

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reactive and suspend utility function for retrying on conflicts for the given function
 */
data object Retryable {
    /**
     * Performs the request emitted by [startWith] and retries it on conflict errors only,
     * using the request emitted by [retryWith].
     * The returned single emits either the successful value or the final error.
     *
     * @param startWith provides the initial request
     * @param retryWith provides a new request if there was a conflict
     * @param retries number of retries
     * @param perform function performing the request
     */
    fun <Request : Any, Response : Any> performWithRetry(
        startWith: () -> Single<Request>,
        retryWith: () -> Single<Request>,
        perform: (Request) -> Single<Response>,
        retries: Int = 4,
    ): Single<Response> {
        return Single.defer {
        // Shared holder so that each call to perform reads the request stored last.
        val requestRef = AtomicReference<Request?>()
        // getAndDecrement() > 0 allows exactly `retries` retries, e.g. 4 retries before the
        // conflict error is passed on; zero or less passes the first conflict on.
        val retriesLeft = AtomicInteger(retries)
        startWith()
            .doOnSuccess { requestRef.set(it) }
            .flatMap {
                // Relies on requestRef having been set before this point.
                Single.defer { perform(requestRef.get()!!) }
                    .retryWhen { errors ->
                        errors.flatMap { error ->
                            if (error.isConflict() && retriesLeft.getAndDecrement() > 0) {
                                // Stores the fresh request so the next perform uses it instead of
                                // the conflicting one.
                                retryWith().doOnSuccess { requestRef.set(it) }.toFlowable()
                            } else Flowable.error(error)
                        }
                    }
            }
        }
    }

    /**
     * Retries the given action on conflict errors only
     * and returns a [Result] containing the final result which is either the successful value or a failure.
     *
     * @param startWith provides the initial request
     * @param retryWith provides a new request if there was a conflict
     * @param retries number of retries
     * @param perform function performing the request
     */
    suspend fun <Request, Response> suspendRetryOnConflict(
        startWith: suspend () -> Request,
        retryWith: suspend () -> Request,
        perform: suspend (Request) -> Response,
        retries: Int = 4,
    ): Result<Response> {
        var request = startWith()
        var result = runCatching { perform(request) }.onFailure { if (it is CancellationException) throw it }
        var attempt = 0
        // With retries = 4, perform runs at most 5 times (1 initial + 4 retries); zero or negative
        // retries means one attempt only. Any failure other than ConflictException ends the loop
        // at once.
        while (attempt++ < retries && result.isFailure && result.exceptionOrNull()?.isConflict() == true) {
            request = retryWith()
            result = runCatching { perform(request) }.onFailure { if (it is CancellationException) throw it }
        }
        return result
    }

    /**
     * Runs [action] once and, on conflict errors only, sends the request from [value] again through
     * [mapper], at most [retries] more times.
     */
    suspend fun <Request, Response> retryOnConflict(
        value: suspend () -> Request,
        action: suspend () -> Response,
        mapper: suspend (Request) -> Response,
        retries: Int = 4,
    ): Result<Response> {
        var result = runCatching { action() }.onFailure { if (it is CancellationException) throw it }
        var attempt = 0
        while (attempt++ < retries && result.exceptionOrNull()?.isConflict() == true) {
            val request = value()
            result = runCatching { mapper(request) }.onFailure { if (it is CancellationException) throw it }
        }
        return result
    }

    fun <Request : Any> performRxRetry(
        sourceObservable: () -> Single<Request>,
        preAction: () -> Single<Request>,
        singleAction: (Request) -> Single<out Any>,
        numberOfRetries: Int = 4,
    ): Single<Any> = performWithRetry(sourceObservable, preAction, { singleAction(it).map<Any> { value -> value } }, numberOfRetries)

    /**
     * Indicates that a conflict occurred when performing a request.
     */
    data object ConflictException : Exception()

    private fun Throwable.isConflict() = this is ConflictException
}
