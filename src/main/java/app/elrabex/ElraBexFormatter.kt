package app.elrabex

import com.dormeria.domain.ride.models.EldeZo
import text.TextRef

/**
 * [ElraBexFormatter] provides functions to format a [EldeZo] into presentation helpers (e.g. [TextRef]).
 */
interface ElraBexFormatter {
    /**
     * Returns a text describing the route (departure and destination) of the base ride of the [eldeZo].
     */
    fun formatOriginToDestinationText(eldeZo: EldeZo): TextRef

    /**
     * Returns a list of formatted text representing each ride date.
     */
    suspend fun formatRideRows(eldeZo: EldeZo): List<ElraBexState.Content.RideRow>

    /**
     * Returns a single text with all ride dates listed, separated by commas.
     */
    suspend fun formatDateListText(eldeZo: EldeZo): TextRef
}
