/*
 * Finds the first TrackingServiceFactory registered with ServiceLoader and has it build the
 * tracking service from the application, the filter, the white-label feature and the environment,
 * and the object offers the same call as a member.
 */
package app.tracking2

import android.app.Application
import environment.TrackingEnvironment
import java.util.ServiceLoader
import whitelabel.WhiteLabelFeature

/**
 * Creates the [TrackingService] with the first [TrackingServiceFactory] found by the [ServiceLoader].
 */
fun loadTrackingService(
    application: Application,
    listener: TrackingFilter,
    whiteLabelFeature: WhiteLabelFeature?,
    environment: TrackingEnvironment,
): TrackingService {
    val serviceLoader = ServiceLoader.load(TrackingServiceFactory::class.java)
    // first() throws NoSuchElementException when no factory is registered, and with several
    // factories the loader's iteration order decides.
    val factory = serviceLoader.first()
    return factory.create(application, listener, whiteLabelFeature, environment)
}

object TrackingServiceLoader {
    fun loadTrackingService(
        application: Application,
        listener: TrackingFilter,
        whiteLabelFeature: WhiteLabelFeature?,
        environment: TrackingEnvironment,
    ): TrackingService = app.tracking2.loadTrackingService(application, listener, whiteLabelFeature, environment)
}
