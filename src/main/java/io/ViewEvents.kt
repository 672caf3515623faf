package io

import io.reactivex.rxjava3.functions.Consumer

/**
 * Pushes the fixed CloseEvent into the consumer.
 */
fun Consumer<Any>.emitClose() {
    accept(CloseEvent)
}
