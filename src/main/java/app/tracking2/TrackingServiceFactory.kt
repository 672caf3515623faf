package app.tracking2

import android.app.Application
import environment.TrackingEnvironment
import whitelabel.WhiteLabelFeature

/**
 * Factory for the [TrackingService].
 */
interface TrackingServiceFactory {
    /**
     * Creates an instance of a [TrackingService].
     */
    fun create(application: Application, filter: TrackingFilter, whiteLabelFeature: WhiteLabelFeature?, environment: TrackingEnvironment): TrackingService
}
