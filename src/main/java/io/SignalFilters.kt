/*
 * Maps ride updates to a not-dismissed flag and emits follow actions.
 */
package io

import ride.RideUpdate
import io.reactivex.rxjava3.core.Observable
import emitter.ActionEmitter

/**
 * Loading counts as false. Two undismissed loaded updates in a row yield a single true.
 */
internal val Observable<RideUpdate>.distinctNotDismissed: Observable<Boolean>
    get() = map {
        when (it) {
            is RideUpdate.Loading -> false
            is RideUpdate.RideLoaded -> !it.isDismissed
        }
    }.distinctUntilChanged()

/**
 * Pushes UnfollowMe, not FollowMe, into the emitter.
 */
internal fun ActionEmitter<Any>.emitRetrySignal() {
    accept(FollowMePlugin.FollowAction.UnfollowMe)
}

internal fun ActionEmitter<Any>.emitDismissSignal() {
    accept(FollowMePlugin.FollowAction.FollowMe)
}
