/*
 * Wraps a stream from a ServiceLoader-found MessageStreamFactory as the inbox action.
 */
package inbox

import app.marketingstream.MessageStreamFactory
import java.util.ServiceLoader

object InboxMarketingMessagesStreamActionFactory {
    /**
     * Uses the first MessageStreamFactory found by the ServiceLoader.
     */
    fun create(): InboxMarketingMessagesStreamAction {
        // first() throws NoSuchElementException when no provider is registered.
        val stream = ServiceLoader.load(MessageStreamFactory::class.java).first().createStream()
        return InboxMarketingMessagesStreamAction { stream() }
    }
}
