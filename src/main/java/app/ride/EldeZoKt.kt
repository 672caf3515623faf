package app.ride

/**
 * A null series is never scheduled, so isNotScheduled is true for null.
 */
val EldeZo?.isScheduled: Boolean
    get() = this != null && userEnabled && !dates.isEmpty()

val EldeZo?.isNotScheduled: Boolean
    get() = !isScheduled
