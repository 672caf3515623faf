/*
 * Shares the current-ride action and the location rationale suppression sources through one
 * lateinit instance. Reading it before assignInstance throws, and a later assignment replaces it
 * for every caller.
 */
package observer

import app.location.ShouldSuppressRationale
import app.location.SuppressionFlowSource
import currentride.GetCurrentRideAction

/**
 * What the start detection observes: the current ride and the location permission.
 */
interface ObserverComponent {
    val getCurrentRideAction: GetCurrentRideAction
    val shouldSuppressRationale: ShouldSuppressRationale
    val suppressionFlowSource: SuppressionFlowSource

    companion object {
        lateinit var instance: ObserverComponent
        @JvmName("assignInstance") fun setInstance(value: ObserverComponent) { instance = value }
        @JvmName("requireInstance") fun getInstance(): ObserverComponent = instance
    }
}
