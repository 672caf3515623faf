package app.booking.state

/**
 * A destination given by a link from the message center: it opens the message the link names.
 */
object DeepLink {
    @Suppress("FunctionName")
    fun Url(url: String): Destination = MessageCenterDestination.ById(url)
}
