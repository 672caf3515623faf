/*
 * Each invocation just calls start on the tracking service; the action keeps no state of its own.
 */
package marketing.messages

import app.tracking2.TrackingService

/**
 * Starts the marketing tool.
 */
internal class DefaultRefreshAction(
    private val trackingService: TrackingService,
) : RefreshAction {

    override suspend fun invoke() {
        trackingService.start()
    }
}
