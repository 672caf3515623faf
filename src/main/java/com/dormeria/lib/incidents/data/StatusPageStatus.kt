/*
 * Lists the component statuses the status page API reports, binding each one to its JSON string.
 */
package com.dormeria.lib.incidents.data

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json

// Unknown status values are read as UNSUPPORTED.
@FallbackEnum(name = "UNSUPPORTED")
internal enum class StatusPageStatus {
    @Json(name = "operational") OPERATIONAL,
    @Json(name = "degraded_performance") DEGRADED_PERFORMANCE,
    @Json(name = "partial_outage") PARTIAL_OUTAGE,
    @Json(name = "major_outage") MAJOR_OUTAGE,
    @Json(name = "under_maintenance") UNDER_MAINTENANCE,

    /**
     * Has no JSON name, so it is reached only through the fallback for unrecognised values.
     */
    UNSUPPORTED;
}
