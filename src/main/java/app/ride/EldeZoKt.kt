package app.ride

/**
 * A null series is never scheduled, so isNotScheduled is true for null.
 */
val EldeZo?.isScheduled: Boolean
    get() = this != null && userEnabled && !dates.isEmpty()

fun EldeZo?.isNotScheduled(): Boolean =
    !isScheduled

@JvmName("isScheduledSeries")
fun EldeZo?.isScheduled(): Boolean = isScheduled
