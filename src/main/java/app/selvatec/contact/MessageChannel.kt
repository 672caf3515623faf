/*
 * Joins both sides: messages published as notifier are read back through the messages flow.
 */
package app.selvatec.contact

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class MessageChannel : MessageSource, ErrorNotifier {

    /**
     * With replay = 1, collectors that subscribe later still receive the latest message.
     */
    private val channel = MutableSharedFlow<String>(replay = 1)
    override val messages: Flow<String> = channel

    override fun publishMessage(message: String) {
        channel.tryEmit(message)
    }
}
