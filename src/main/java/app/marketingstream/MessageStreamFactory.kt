package app.marketingstream

/**
 * Found through the ServiceLoader.
 */
interface MessageStreamFactory {
    fun createStream(): MessageStream
}
