package marketing.messages

import app.tracking2.TrackingService

/**
 * Passes the given message ids to the marketing tool, which deletes those messages.
 */
internal class DefaultTagsUpdater(
    private val trackingService: TrackingService,
) : TagsUpdater {

    override suspend fun deleteMessages(messageIds: Iterable<String>) {
        trackingService.deleteMessages(messageIds.toList())
    }
}
