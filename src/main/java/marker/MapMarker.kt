package marker

import java.time.Instant
import text.TextRef
import markers.MarkerType

/**
 * What a stop marker on the ride map shows: its title and address, colour, the stop's time as tag,
 * and which stop it marks.
 */
data class MapMarker(
    val title: TextRef,
    val snippet: TextRef,
    val colorRes: Int,
    val tagId: Instant?,
    val stationType: StopType,
) {
    val subtitle get() = snippet
    val type get() = MarkerType.valueOf(stationType.name)
}
