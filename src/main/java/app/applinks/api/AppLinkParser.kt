package app.applinks.api

import android.content.Intent
import app.booking.state.Destination

/**
 * Turns an opened link into the destination it points at; null when the link is not for this parser.
 */
interface AppLinkParser {
    suspend fun parse(intent: Intent): Destination?
}
