package app.tracking

import px.Observable

/**
 * Emits the current tracking status and re-emits when it changes.
 */
interface TrackingConfiguration {

    fun trackingStatus(): Observable<TrackingStatus>
}
