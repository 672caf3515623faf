package app.tracking2

/**
 * Interface exposed to tracking services that offers functionality that determines the configured behaviour of the user in relation to
 * a specific tracking service.
 */
interface TrackingFilter {
    /**
     * Method that determines whether the user has approved the hand over of tracking data to the tracking service with the specified tag.
     *
     * @return 'true', if the tag won't be filtered and passed to the service, 'false' if the tag will be filtered.
     */
    fun isAllowed(tag: String): Boolean = false

    /**
     * Handles a message center link; true when it was handled.
     */
    fun handle(link: String?): Boolean
}
