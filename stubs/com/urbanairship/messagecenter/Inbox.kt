// Stands in for Airship's com.urbanairship.messagecenter.Inbox (urbanairship-message-center), not served by Maven Central: messages kept in memory.
package com.urbanairship.messagecenter

class Inbox {
    private val stored = linkedMapOf<String, Message>()
    private val listeners = mutableListOf<InboxListener>()

    val messages: List<Message>
        get() = synchronized(stored) { stored.values.filter { !it.isDeleted } }

    fun getMessage(messageId: String?): Message? = synchronized(stored) { stored[messageId] }

    /**
     * Only notifies the listeners and fetches nothing, unlike Airship, which refreshes the inbox
     * from its server.
     */
    fun fetchMessages() {
        notifyListeners()
    }

    fun addMessage(message: Message) {
        synchronized(stored) { stored[message.messageId] = message }
        notifyListeners()
    }

    fun markMessagesRead(messageIds: Set<String>) {
        synchronized(stored) { messageIds.forEach { stored[it]?.isRead = true } }
        notifyListeners()
    }

    fun deleteMessages(messageIds: Set<String>) {
        synchronized(stored) { messageIds.forEach { stored[it]?.isDeleted = true } }
        notifyListeners()
    }

    fun addListener(listener: InboxListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun removeListener(listener: InboxListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    private fun notifyListeners() {
        synchronized(listeners) { listeners.toList() }.forEach { it.onInboxUpdated() }
    }
}
