/*
 * Moshi enum for a status page component's state, keyed by its JSON strings.
 */
package statuspage

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Any string not listed decodes to UNSUPPORTED instead of failing parsing.
 */
@FallbackEnum(name = "UNSUPPORTED")
@JsonClass(generateAdapter = false)
internal enum class ComponentStatus {
    @Json(name = "operational")
    OPERATIONAL,

    @Json(name = "degraded_performance")
    DEGRADED_PERFORMANCE,

    @Json(name = "partial_outage")
    PARTIAL_OUTAGE,

    @Json(name = "major_outage")
    MAJOR_OUTAGE,

    @Json(name = "under_maintenance")
    UNDER_MAINTENANCE,

    /**
     * Has no JSON name, so it appears only as the fallback.
     */
    UNSUPPORTED,
}
