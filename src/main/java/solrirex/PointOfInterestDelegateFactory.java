/*
 * Builds PointOfInterestDelegate objects from an AreaChecker, two point-of-interest loading
 * actions and the RideState composite knot, each taken from its own provider. Unlike the other
 * factories in this package that take the knot, this one places the knot last, in both its
 * constructor and newInstance.
 */
package solrirex;

import app.ride.creation.AreaChecker;
import app.ride.creation.GetStationsPointsOfInterestAction;
import app.ride.creation.LoadPointsOfInterestForProductAction;
import app.ride3.PointOfInterestDelegate;
import dagger.internal.Factory;
import app.ride.RideState;
import javax.inject.Provider;

public final class PointOfInterestDelegateFactory implements Factory<PointOfInterestDelegate> {
  private final Provider<AreaChecker> configProvider;

  private final Provider<LoadPointsOfInterestForProductAction> reporterProvider;

  private final Provider<GetStationsPointsOfInterestAction> loaderProvider;

  private final Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  /**
   * The knot provider is the fourth parameter here, so callers used to passing it first must not
   * reorder the arguments.
   */
  public PointOfInterestDelegateFactory(Provider<AreaChecker> configProvider,
      Provider<LoadPointsOfInterestForProductAction> reporterProvider,
      Provider<GetStationsPointsOfInterestAction> loaderProvider,
      Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    this.configProvider = configProvider;
    this.reporterProvider = reporterProvider;
    this.loaderProvider = loaderProvider;
    this.sourceProvider = sourceProvider;
  }

  /**
   * Only stores the providers; none is called until get.
   */
  public static PointOfInterestDelegateFactory create(Provider<AreaChecker> configProvider,
      Provider<LoadPointsOfInterestForProductAction> reporterProvider,
      Provider<GetStationsPointsOfInterestAction> loaderProvider,
      Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    return new PointOfInterestDelegateFactory(configProvider, reporterProvider, loaderProvider, sourceProvider);
  }

  public static PointOfInterestDelegate newInstance(AreaChecker config,
      LoadPointsOfInterestForProductAction reporter, GetStationsPointsOfInterestAction loader,
      de.halfbit.knot3.CompositeKnot<RideState> source) {
    // The order is AreaChecker, product loader, station loader, then knot, matching the
    // PointOfInterestDelegate constructor.
    return new PointOfInterestDelegate(config, reporter, loader, source);
  }

  @Override
  public PointOfInterestDelegate get() {
    // Resolves all four providers on every call in that same order and returns a new delegate each
    // time.
    return newInstance(configProvider.get(), reporterProvider.get(), loaderProvider.get(), sourceProvider.get());
  }
}
