package marketing.messages

import app.tracking2.TrackingService

/**
 * Turns the marketing features off and forgets the named user.
 */
internal class DefaultDeinitializeAction(
    private val trackingService: TrackingService,
) : SuspendAction {

    override suspend fun invoke() {
        trackingService.setTrackingEnabled(false)
        trackingService.setUserId(null)
    }
}
