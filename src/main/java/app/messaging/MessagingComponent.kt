package app.messaging

/**
 * The listeners the messaging service hands each new token and each message to.
 */
internal interface MessagingComponent {
    val messageListeners: Set<MessageListener>

    companion object {
        lateinit var instance: MessagingComponent
        @JvmName("assignInstance") fun setInstance(value: MessagingComponent) { instance = value }
    }
}
