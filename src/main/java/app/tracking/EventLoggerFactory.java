/*
 * Supplies a TrackingConfiguration built by the tracking module from a bootstrap repository and a
 * user profile repository. Because it is a Dagger Factory, and so a Provider, it can feed the
 * TrackingConfiguration input of AnalyticsHelperFactory.
 */
package app.tracking;

import bootstrap.BootstrapRepository;
import userprofile.UserProfileRepository2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventLoggerFactory implements Factory<TrackingConfiguration> {
  private final TrackingModule trackingModule;

  private final Provider<BootstrapRepository> bootstrapRepository;

  private final Provider<UserProfileRepository2> userProfileRepository2;

  public EventLoggerFactory(TrackingModule trackingModule,
      Provider<BootstrapRepository> bootstrapRepository,
      Provider<UserProfileRepository2> userProfileRepository2) {
    this.trackingModule = trackingModule;
    this.bootstrapRepository = bootstrapRepository;
    this.userProfileRepository2 = userProfileRepository2;
  }

  @Override
  public TrackingConfiguration get() {
    return proxyProvideTrackingConfiguration(trackingModule, bootstrapRepository.get(), userProfileRepository2.get());
  }

  /**
   * Only stores the module and the providers; nothing is resolved until get() is called.
   */
  public static EventLoggerFactory create(TrackingModule trackingModule,
      Provider<BootstrapRepository> bootstrapRepository,
      Provider<UserProfileRepository2> userProfileRepository2) {
    return new EventLoggerFactory(trackingModule, bootstrapRepository, userProfileRepository2);
  }

  public static TrackingConfiguration proxyProvideTrackingConfiguration(TrackingModule instance,
      BootstrapRepository bootstrapRepository, UserProfileRepository2 userProfileRepository2) {
    // Throws NullPointerException if provideTrackingConfiguration returns null, so a null never
    // reaches the code that asked for the configuration.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingConfiguration(bootstrapRepository, userProfileRepository2));
  }
}
