package app.termsofservice.notaccepted

import io.reactivex.rxjava3.core.Observable as o_2

/**
 * This is the read side only: holders can observe updates but cannot signal.
 */
interface TosNotAcceptedProvider {
    val updates: o_2<Unit>
}
