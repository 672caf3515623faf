/*
 * Builds LocationPresenter objects by pairing the RideState composite knot with an AreaChecker,
 * both taken from providers.
 */
package solrirex;

import app.ride3.LocationPresenter;
import app.ride.creation.AreaChecker;
import dagger.internal.Factory;
import app.ride.RideState;
import javax.inject.Provider;

public final class LocationPresenterFactory implements Factory<LocationPresenter> {
  private final Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  private final Provider<AreaChecker> configProvider;

  public LocationPresenterFactory(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<AreaChecker> configProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  /**
   * Only records the providers; neither is invoked until get.
   */
  public static LocationPresenterFactory create(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<AreaChecker> configProvider) {
    return new LocationPresenterFactory(sourceProvider, configProvider);
  }

  public static LocationPresenter newInstance(de.halfbit.knot3.CompositeKnot<RideState> source,
      AreaChecker config) {
    // The knot goes first and the AreaChecker second, matching the LocationPresenter constructor.
    return new LocationPresenter(source, config);
  }

  @Override
  public LocationPresenter get() {
    // Every call fetches fresh values from both providers, knot first, and returns a new
    // presenter; no instance is held.
    return newInstance(sourceProvider.get(), configProvider.get());
  }
}
