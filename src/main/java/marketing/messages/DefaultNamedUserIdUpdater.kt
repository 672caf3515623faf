package marketing.messages

import app.tracking2.TrackingService

/**
 * Sets the named user and turns the marketing features on.
 */
internal class DefaultNamedUserIdUpdater(
    private val trackingService: TrackingService,
) : NamedUserIdUpdater {

    override suspend fun setNamedUserId(namedUserId: String) {
        trackingService.setUserId(namedUserId)
        trackingService.setTrackingEnabled(true)
    }
}
