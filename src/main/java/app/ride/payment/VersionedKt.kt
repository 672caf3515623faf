/*
 * Two objects match only when both id and version are equal, and ApiProduct gets the same check
 * separately.
 */
package app.ride.payment

internal fun Versioned.isSameVersion(other: Versioned): Boolean {
    return this.id == other.id && this.version == other.version
}

internal fun com.dormeria.lib.api.models.ApiProduct.isSameVersion(other: com.dormeria.lib.api.models.ApiProduct): Boolean =
    id == other.id && version == other.version
