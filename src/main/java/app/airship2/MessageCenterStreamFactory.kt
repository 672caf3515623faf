/*
 * Supplies message streams backed by the Airship inbox, creating a new stream on each call.
 */
package app.airship2

import app.marketingstream.MessageStream
import app.marketingstream.MessageStreamFactory

class MessageCenterStreamFactory: MessageStreamFactory {
    override fun createStream(): MessageStream {
        return MessageCenterStream()
    }
}
