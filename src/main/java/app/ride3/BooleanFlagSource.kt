package app.ride3

import io.reactivex.rxjava3.core.Observable

/**
 * Exposes a boolean flag as a stream of values.
 */
interface BooleanFlagSource {
    /**
     * Each Boolean emitted through Observable is a value of the flag.
     */
    val enabledState: Observable<Boolean>
}
