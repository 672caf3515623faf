package app.reactive

import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

/**
 * Maps each item of [source] to a timer that fires after the next delay taken from [delays].
 */
fun retryDelayed(
    source: Flowable<*>,
    delays: Sequence<Long> = fibonacciDelays(),
    timeUnit: TimeUnit = TimeUnit.SECONDS,
    timeoutScheduler: Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation(),
): Flowable<*> = source
    .zipWith(delays.asIterable()) { _: Any, delay: Long -> delay }
    .flatMap { delay -> Flowable.timer(delay, timeUnit, timeoutScheduler) }

/**
 * Fibonacci sequence of delays; it stops growing once the next value exceeds [maxAttempts].
 */
fun fibonacciDelays(maxAttempts: Int = Int.MAX_VALUE): Sequence<Long> =
    generateSequence(Pair(0L, 1L)) {
        // Once the second value exceeds maxAttempts the pair is returned unchanged, so the
        // sequence never ends and repeats its last delay. For example, maxAttempts 3 gives 0, 1,
        // 1, 2, 3, 3, 3 and so on.
        if (it.second <= maxAttempts) Pair(it.second, it.first + it.second)
        else it
    }
        .map {
            // The first delay is 0, so the first item maps to a timer that fires at once.
            it.first
        }

/**
 * Same as [retryDelayed], for an [Observable] source.
 */
fun retryDelayedObservable(
    source: Observable<*>,
    delays: Sequence<Long> = fibonacciDelays(),
    timeUnit: TimeUnit = TimeUnit.SECONDS,
    timeoutScheduler: Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation(),
): Observable<*> = source
    .zipWith(delays.asIterable()) { _: Any, delay: Long -> delay }
    .flatMap { delay -> Observable.timer(delay, timeUnit, timeoutScheduler) }

fun Observable<Throwable>.retryWithDelays(delays: Sequence<Long>, scheduler: Scheduler): Observable<*> =
    retryDelayedObservable(this, delays, timeoutScheduler = scheduler)

fun retryWithBackoff(errors: Flowable<Throwable>): Flowable<*> = RetryHelper.retryWithBackoff(errors)

object RetryHelper {
    /**
     * For retryWhen: resubscribes after each error with the Fibonacci delays in seconds.
     */
    fun retryWithBackoff(
        errors: Flowable<Throwable>,
        scheduler: Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation(),
    ): Flowable<*> = retryDelayed(errors, timeoutScheduler = scheduler)

    fun fibonacciDelays(maxAttempts: Int = Int.MAX_VALUE): Sequence<Long> =
        app.reactive.fibonacciDelays(maxAttempts)

    /**
     * Seconds to wait before each attempt: the first at once, then four retries.
     */
    fun retryDelays(): Sequence<Long> = app.reactive.fibonacciDelays().take(5)
}

fun combineDelay(cause: Flowable<*>, delaySequence: Sequence<Long>, delayScheduler: Scheduler): Flowable<*> =
    retryDelayed(cause, delaySequence, timeoutScheduler = delayScheduler)
