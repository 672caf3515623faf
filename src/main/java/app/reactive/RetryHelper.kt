package app.reactive

import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.core.Flowable as h_2
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Scheduler as t_2

/**
 * Maps each item of [source] to a timer that fires after the next delay taken from [delays].
 */
fun retryDelayed(
    source: h_2<*>,
    delays: Sequence<Long> = fibonacciDelays(),
    timeUnit: TimeUnit = TimeUnit.SECONDS,
    timeoutScheduler: t_2 = io.reactivex.rxjava3.schedulers.Schedulers.computation(),
): h_2<*> = source
    .zipWith(delays.asIterable()) { _: Any, delay: Long -> delay }
    .flatMap { delay -> h_2.timer(delay, timeUnit, timeoutScheduler) }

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
 * Same as [retryDelayed], for an [o_2] source.
 */
fun retryDelayedObservable(
    source: o_2<*>,
    delays: Sequence<Long> = fibonacciDelays(),
    timeUnit: TimeUnit = TimeUnit.SECONDS,
    timeoutScheduler: t_2 = io.reactivex.rxjava3.schedulers.Schedulers.computation(),
): o_2<*> = source
    .zipWith(delays.asIterable()) { _: Any, delay: Long -> delay }
    .flatMap { delay -> o_2.timer(delay, timeUnit, timeoutScheduler) }

fun o_2<Throwable>.retryWithDelays(delays: Sequence<Long>, scheduler: t_2): o_2<*> =
    retryDelayedObservable(this, delays, timeoutScheduler = scheduler)

fun retryWithBackoff(errors: h_2<Throwable>): h_2<*> = RetryHelper.retryWithBackoff(errors)

object RetryHelper {
    /**
     * For retryWhen: resubscribes after each error with the Fibonacci delays in seconds.
     */
    fun retryWithBackoff(
        errors: h_2<Throwable>,
        scheduler: t_2 = io.reactivex.rxjava3.schedulers.Schedulers.computation(),
    ): h_2<*> = retryDelayed(errors, timeoutScheduler = scheduler)

    fun fibonacciDelays(maxAttempts: Int = Int.MAX_VALUE): Sequence<Long> =
        app.reactive.fibonacciDelays(maxAttempts)

    /**
     * Seconds to wait before each attempt: the first at once, then four retries.
     */
    fun retryDelays(): Sequence<Long> = app.reactive.fibonacciDelays().take(5)
}

fun combineDelay(cause: h_2<*>, delaySequence: Sequence<Long>, delayScheduler: t_2): h_2<*> =
    retryDelayed(cause, delaySequence, timeoutScheduler = delayScheduler)
