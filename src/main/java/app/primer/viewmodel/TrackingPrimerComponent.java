/*
 * Supplies the tracking primer view model. builder() returns a Builder whose setters reject null;
 * build() checks that all three were set and returns a TrackingPrimerViewModelProvider backed by
 * the service locator and network module, not an instance of this class. Each getViewModel() call
 * creates new actions from the network API client and the user profile repository.
 */
package app.primer.viewmodel;

import app.bootstrap.AppDependencies;
import app.di2.ServiceLocator;
import dagger.internal.Preconditions;
import network.NetworkModule;

public final class TrackingPrimerComponent {
  private TrackingPrimerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppDependencies appDependencies;
    private ServiceLocator serviceLocator;
    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder serviceLocator(ServiceLocator serviceLocator) {
      this.serviceLocator = Preconditions.checkNotNull(serviceLocator);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public TrackingPrimerViewModelProvider build() {
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(serviceLocator, ServiceLocator.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      // checkBuilderRequirement throws above if any setter was skipped.
      return new ComponentImpl(serviceLocator, networkModule);
    }
  }

  /**
   * Private, so callers see only the TrackingPrimerViewModelProvider interface.
   */
  private static final class ComponentImpl implements TrackingPrimerViewModelProvider {
    private final ServiceLocator serviceLocator;
    private final NetworkModule networkModule;

    private ComponentImpl(ServiceLocator serviceLocator, NetworkModule networkModule) {
      this.serviceLocator = serviceLocator;
      this.networkModule = networkModule;
    }

    private DefaultTrackingPrimerActions defaultTrackingPrimerActions() {
      // checkNotNullFromComponent throws if getApiClient() or getUserProfileRepository() returns
      // null, so a missing source fails when the view model is requested.
      return new DefaultTrackingPrimerActions(
          Preconditions.checkNotNullFromComponent(networkModule.getApiClient()),
          Preconditions.checkNotNullFromComponent(serviceLocator.getUserProfileRepository()));
    }

    @Override
    public TrackingPrimerViewModel getViewModel() {
      return new DefaultTrackingPrimerViewModel(defaultTrackingPrimerActions());
    }
  }
}
