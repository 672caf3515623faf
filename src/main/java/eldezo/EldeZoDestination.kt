package eldezo

import app.booking.state.Destination

/**
 * The screen of one ride series.
 */
object EldeZoDestination {
    fun create(seriesId: String): Destination = Destination.Series(seriesId)
}
