/*
 * Read-only view of a string stream, which DefaultMessageCenterStreamer fills with links.
 */
package marketing

import kotlinx.coroutines.flow.Flow

interface MessageCenterStreamer {
    val actionOpenMessageCenter: Flow<String>
}
