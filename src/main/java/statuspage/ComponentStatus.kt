package statuspage

import com.serjltt.moshi.adapters.FallbackEnum as a_2
import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as i_2

/**
 * The class-level annotation names UNSUPPORTED, the one constant without a wire name.
 */
@a_2(name = "UNSUPPORTED")
@i_2(generateAdapter = false)
internal enum class ComponentStatus {
    @g_2(name = "operational")
    OPERATIONAL,

    @g_2(name = "degraded_performance")
    DEGRADED_PERFORMANCE,

    @g_2(name = "partial_outage")
    PARTIAL_OUTAGE,

    @g_2(name = "major_outage")
    MAJOR_OUTAGE,

    @g_2(name = "under_maintenance")
    UNDER_MAINTENANCE,

    /**
     * Keep this constant unannotated; it has no wire name of its own.
     */
    UNSUPPORTED,
}
