package ride.observer

import app.reactive.fibonacciDelays
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * Runs the given [block] up to [times] times. Whenever [block] throws a [RetryableFailure], it is retried after
 * the next delay taken from [delays].
 * If [block] throws an exception other than [RetryableFailure], it will be thrown to the caller.
 * A [RetryableFailure] thrown by the last attempt is passed to the caller as well.
 *
 * @param times Maximum number of attempts of [block]. Optional.
 * @param delays Sequence of delays between retries, in seconds. Optional.
 * @param block The block to be retried.
 *
 * @throws RetryableFailure If the last attempt throws a [RetryableFailure]
 */
suspend fun <T> throwingDelayedRetry(
    times: Int = Int.MAX_VALUE,
    delays: Sequence<Long> = fibonacciDelays(),
    block: suspend () -> T,
): T {
    // Starts at 1, so the first element of delays is skipped: with times = 3, retries wait
    // delays[1] and then delays[2].
    var iterator = 1
    // For times <= 1 this loop never runs and block is tried once, uncaught.
    repeat(times - 1) {
        try {
            return block()
        } catch (e: RetryableFailure) {
            // The sequence is walked from its start on every retry; if it runs out, first() throws
            // NoSuchElementException.
            delay(delays.drop(iterator++).first().seconds)
        }
    }

    // try one last time without catching anything, because either it succeeds or we want to pass the exception
    return block()
}
