/*
 * Supplies a TrackingManager by passing a FirebaseAnalytics and a TrackingConfiguration to the
 * tracking module's provider method. Its two Provider inputs can be filled by
 * FirebaseAnalyticsFactory and EventLoggerFactory, since a Dagger Factory is itself a Provider.
 */
package app.tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsHelperFactory implements Factory<TrackingManager> {
  private final TrackingModule trackingModule;

  private final Provider<FirebaseAnalytics> analytics;

  private final Provider<TrackingConfiguration> trackingConfiguration;

  public AnalyticsHelperFactory(TrackingModule trackingModule,
      Provider<FirebaseAnalytics> analytics, Provider<TrackingConfiguration> trackingConfiguration) {
    this.trackingModule = trackingModule;
    this.analytics = analytics;
    this.trackingConfiguration = trackingConfiguration;
  }

  @Override
  public TrackingManager get() {
    // Both providers are asked on every get(), before the module method runs, so whether the
    // result is shared or new depends on them and on the module.
    return proxyProvideTrackingManager(trackingModule, analytics.get(), trackingConfiguration.get());
  }

  public static AnalyticsHelperFactory create(TrackingModule trackingModule,
      Provider<FirebaseAnalytics> analytics, Provider<TrackingConfiguration> trackingConfiguration) {
    return new AnalyticsHelperFactory(trackingModule, analytics, trackingConfiguration);
  }

  public static TrackingManager proxyProvideTrackingManager(TrackingModule instance,
      FirebaseAnalytics analytics, TrackingConfiguration trackingConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingManager(analytics, trackingConfiguration));
  }
}
