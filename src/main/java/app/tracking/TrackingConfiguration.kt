/*
 * Stream of statuses that TrackingManager subscribes to on construction.
 */
package app.tracking

import io.reactivex.rxjava3.core.Observable

interface TrackingConfiguration {

    fun trackingStatus(): Observable<TrackingStatus>
}
