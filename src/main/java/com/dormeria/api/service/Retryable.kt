package com.dormeria.api.service

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.rxjava3.core.Flowable as h_2
import io.reactivex.rxjava3.core.Single as u_2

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
        startWith: () -> u_2<Request>,
        retryWith: () -> u_2<Request>,
        perform: (Request) -> u_2<Response>,
        maxRetries: Int = 4,
    ): u_2<Response> {
        return u_2.defer {
        // perform reads this reference, not the first request, so a retry uses the request stored
        // from retryWith.
        val lastRequest = AtomicReference<Request>()
        // Because the check is getAndDecrement() > 0, maxRetries 4 allows 4 retries, or 5 runs in
        // total. Zero or less allows no retries.
        val remainingRetries = AtomicInteger(maxRetries)
        startWith()
            .doOnSuccess { lastRequest.set(it) }
            .flatMap {
                u_2.defer { perform(lastRequest.get()) }
                    .retryWhen { errors ->
                        errors
                            .flatMap { e ->
                                if (isConflictException(e) && remainingRetries.getAndDecrement() > 0) {
                                    // fetch updated state and perform the action again...
                                    retryWith().doOnSuccess { lastRequest.set(it) }.toFlowable()
                                } else {
                                    // Non-conflict errors, and conflicts after the retries run
                                    // out, go to h_2.g instead of being retried.
                                    h_2.error(e)
                                }
                            }
                    }
            }
        }
    }
}
