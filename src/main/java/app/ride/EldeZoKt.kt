/*
 * Null-safe checks on an EldeZo: scheduled means present, user-enabled and holding at least one
 * date, and the function forms wrap that property.
 */
package app.ride

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

val EldeZo?.isScheduled: Boolean
    get() = this != null && userEnabled && !dates.isEmpty()

fun EldeZo?.isNotScheduled(): Boolean =
    !isScheduled

@JvmName("isScheduledSeries")
fun EldeZo?.isScheduled(): Boolean = isScheduled

@OptIn(ExperimentalContracts::class)
fun EldeZo?.hasDates(): Boolean {
    // A true result lets callers smart-cast the receiver to non-null, but this check does not look
    // at userEnabled.
    contract { returns(true) implies (this@hasDates != null) }
    return this != null && dates.isNotEmpty()
}

/**
 * A true result also tells the compiler that the series is not null.
 */
@OptIn(ExperimentalContracts::class)
@JvmName("isScheduledNotNull")
fun isScheduled(eldeZo: EldeZo?): Boolean {
    contract { returns(true) implies (eldeZo != null) }
    return eldeZo.isScheduled
}
