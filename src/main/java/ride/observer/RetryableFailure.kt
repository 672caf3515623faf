/*
 * A singleton marker that the delayed retry helper catches to schedule another attempt.
 */
package ride.observer

object RetryableFailure : Throwable()
