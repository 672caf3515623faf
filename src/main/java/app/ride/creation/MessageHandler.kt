package app.ride.creation

/**
 * Defines a type that can handle message in form of strings.
 */
interface MessageHandler {
    /**
     * Suspending, so implementations may wait while handling the message and callers must run in a
     * coroutine.
     */
    suspend fun handle(message: String)
}
