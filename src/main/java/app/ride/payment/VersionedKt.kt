package app.ride.payment

/**
 * Both must match; the same id with a different version gives false.
 */
internal fun Versioned.isSameVersion(other: Versioned): Boolean {
    return this.id == other.id && this.version == other.version
}
