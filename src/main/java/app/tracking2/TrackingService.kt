package app.tracking2

/**
 * The generic interface offering the means to control the behaviour of a tracking service.
 */
interface TrackingService {
    /**
     * Starts the tracking service.
     */
    suspend fun start()

    /**
     * Deletes the messages with the given ids from the message center.
     *
     * @param messageIds ids of the messages the tracking SDK should delete
     */
    suspend fun deleteMessages(messageIds: Collection<String>)

    /**
     * Associates a user session to the provided identifier.
     */
    suspend fun setUserId(userId: String?)

    /**
     * Method to be called in order to start or stop the tracking.
     *
     * @param enabled 'false', if the tracking should stop, 'true' if tracking is allowed to start.
     */
    suspend fun setTrackingEnabled(enabled: Boolean)

    /**
     * Method to be called in order to disable the use of advertising identifiers.
     *
     * @param enabled 'false', if the tracking SDK is not allowed to read the advertising identifier.
     */
    suspend fun setAdvertisingEnabled(enabled: Boolean)
}
