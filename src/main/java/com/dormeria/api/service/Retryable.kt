package com.dormeria.api.service

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

object Retryable {
    object ConflictException : Exception()

    /**
     * Both exception types count as a conflict.
     */
    internal fun isConflictException(e: Throwable) = when (e) {
        is ConflictException -> true
        is Http409ConflictException -> true
        else -> false
    }

    /**
     * Runs [perform] with the request from [startWith]. When it fails with a conflict error, a fresh
     * request is fetched via [retryWith] and [perform] runs again, at most [maxRetries] times.
     */
    fun <Request : Any, Response> retryOnConflict(
        startWith: () -> Single<Request>,
        retryWith: () -> Single<Request>,
        perform: (Request) -> Single<Response>,
        maxRetries: Int = 4,
    ): Single<Response> {
        return Single.defer {
        // perform reads this reference, not the first request, so a retry uses the request stored
        // from retryWith.
        val lastRequest = AtomicReference<Request>()
        // Because the check is getAndDecrement() > 0, maxRetries 4 allows 4 retries, or 5 runs in
        // total. Zero or less allows no retries.
        val remainingRetries = AtomicInteger(maxRetries)
        startWith()
            .doOnSuccess { lastRequest.set(it) }
            .flatMap {
                Single.defer { perform(lastRequest.get()) }
                    .retryWhen { errors ->
                        errors
                            .flatMap { e ->
                                if (isConflictException(e) && remainingRetries.getAndDecrement() > 0) {
                                    // fetch updated state and perform the action again...
                                    retryWith().doOnSuccess { lastRequest.set(it) }.toFlowable()
                                } else {
                                    // Non-conflict errors, and conflicts after the retries run
                                    // out, go to Flowable.g instead of being retried.
                                    Flowable.error(e)
                                }
                            }
                    }
            }
        }
    }
}
