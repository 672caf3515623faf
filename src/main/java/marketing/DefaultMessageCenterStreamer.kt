/*
 * Turns links from a tracking filter into a one-shot stream. The filter pushes each non-null link
 * into a shared flow, and collectors of actionOpenMessageCenter receive it once.
 */
package marketing

import app.tracking2.TrackingFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach

class DefaultMessageCenterStreamer : MessageCenterStreamer {

    /**
     * A replay of 1 keeps a link emitted before anyone collects, so the next collector still gets
     * it.
     */
    private val messages = MutableSharedFlow<String>(replay = 1)

    // Once a message has been delivered it is dropped from the replay cache
    private val messageStream = messages.onEach { messages.resetReplayCache() }

    /**
     * Returns true for every call, including a null link, which is simply not emitted.
     */
    private val listener: TrackingFilter = object : TrackingFilter {
        override fun handle(link: String?): Boolean {
            if (link != null) {
                messages.tryEmit(link)
            }
            return true
        }
    }

    override val actionOpenMessageCenter: Flow<String>
        get() = messageStream

    fun getListener() = listener
}
