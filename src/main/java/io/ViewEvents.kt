package io

import io.reactivex.rxjava3.functions.Consumer as e_2

/**
 * Pushes CloseEvent with no payload, the same way the emit helpers do.
 */
fun e_2<Any>.emitClose() {
    accept(CloseEvent)
}
