package app.ride3

import io.reactivex.rxjava3.core.Observable as o_2

/**
 * Exposes a boolean flag as a stream of values.
 */
interface BooleanFlagSource {
    /**
     * Each Boolean emitted through o_2 is a value of the flag.
     */
    val enabledState: o_2<Boolean>
}
