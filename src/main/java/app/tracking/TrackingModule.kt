/*
 * Factory methods wiring the tracking graph: Firebase analytics from the application, the default
 * configuration from the bootstrap and profile repositories, and the manager with a fresh
 * FirebaseEventValidator.
 */
package app.tracking

import android.app.Application
import bootstrap.BootstrapRepository
import com.google.firebase.analytics.FirebaseAnalytics
import tracking.FirebaseEventValidator
import userprofile.UserProfileRepository

internal class TrackingModule {

    fun provideFirebaseAnalytics(application: Application): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(application)
    }

    fun provideTrackingConfiguration(
        bootstrapRepository: BootstrapRepository,
        userProfileRepository: UserProfileRepository,
    ): TrackingConfiguration {
        return DefaultTrackingConfiguration(bootstrapRepository, userProfileRepository)
    }

    fun provideTrackingManager(
        firebaseAnalytics: FirebaseAnalytics,
        trackingConfiguration: TrackingConfiguration,
    ): TrackingManager {
        // Building the manager subscribes to the configuration immediately, which starts the
        // bootstrap fetch.
        return TrackingManager(
            firebaseAnalytics = firebaseAnalytics,
            trackingConfiguration = trackingConfiguration,
            eventValidator = FirebaseEventValidator(),
        )
    }
}
