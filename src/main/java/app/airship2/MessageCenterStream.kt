/*
 * Bridges Airship's callback-based inbox into a Kotlin flow of marketing-message sets. Each
 * collection of the callback flow attaches its own inbox listener, and ending that collection
 * removes it, so no listener outlives its collector. invoke hands back the same cold flow object
 * on every call.
 */
package app.airship2

import app.marketing.MarketingMessage
import app.marketingstream.MessageStream
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.InboxListener
import com.urbanairship.messagecenter.MessageCenter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class MessageCenterStream : MessageStream {
    private val inbox: Inbox
        get() = MessageCenter.shared().inbox

    // Emits the current inbox contents, then again on every inbox change.
    private val messagesStream: Flow<Set<MarketingMessage>> = callbackFlow {
        fun emit() {
            val message = inbox.messages
            val set = message.toMessageSet()
            // Skips sending once the channel is closed, since a listener callback can still arrive
            // late.
            if (!isClosedForSend) {
                trySendBlocking(set)
            }
        }

        val listener = InboxListener {
            emit()
        }

        inbox.addListener(listener)
        trySendBlocking(inbox.messages.toMessageSet())

        awaitClose {
            inbox.removeListener(listener)
        }
    }

    override fun invoke(): Flow<Set<MarketingMessage>> = messagesStream
}
