/*
 * Derives a user id stream from the store, skipping logged-out states and keeping only the latest
 * value under backpressure.
 */
package app.userauth

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import kotlin.jvm.optionals.getOrNull
import app.rx.mapNotNull

val UserAuthStore.userIdFlowable: Flowable<String>
    get() = observe().mapNotNull { it.getOrNull()?.userId }.toFlowable(BackpressureStrategy.LATEST)

fun UserAuthStore.userIdFlowable(): Flowable<String> = userIdFlowable
