package app.ride

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * A null series is never scheduled, so isNotScheduled is true for null.
 */
val EldeZo?.isScheduled: Boolean
    get() = this != null && userEnabled && !dates.isEmpty()

fun EldeZo?.isNotScheduled(): Boolean =
    !isScheduled

@JvmName("isScheduledSeries")
fun EldeZo?.isScheduled(): Boolean = isScheduled

@OptIn(ExperimentalContracts::class)
fun EldeZo?.hasDates(): Boolean {
    contract { returns(true) implies (this@hasDates != null) }
    return this != null && dates.isNotEmpty()
}
