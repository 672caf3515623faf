/*
 * Builds the Airship TrackingService from a white-label feature. A null feature or any feature
 * other than AirshipConfig throws IllegalArgumentException before an adapter exists. Otherwise the
 * adapter receives the application, filter, config and environment unchanged.
 */
package app.airship

import android.app.Application
import app.tracking2.TrackingFilter
import app.tracking2.TrackingService
import app.tracking2.TrackingServiceFactory
import environment.Environment
import whitelabel.WhiteLabelFeature

internal class AirshipMarketingFactory : TrackingServiceFactory {
    override fun create(application: Application, listener: TrackingFilter, config: WhiteLabelFeature?, environment: Environment): TrackingService {
        if (config == null || config !is WhiteLabelFeature.AirshipConfig) throw IllegalArgumentException("Airship config wasn't configured correctly.")
        return AirshipMarketingAdapter(application, listener, config, environment)
    }
}
