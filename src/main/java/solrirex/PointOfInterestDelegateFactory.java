package solrirex;

import app.ride.creation.AreaChecker;
import app.ride.creation.GetStationsPointsOfInterestAction;
import app.ride.creation.LoadPointsOfInterestForProductAction;
import nx.e_2;
import app.ride.RideState;
import ty.a_2;

/**
 * Unlike most factories here, the ride state source comes last, after the AreaChecker and the two
 * point-of-interest actions. Keep that order in create, newInstance and get.
 */
public final class PointOfInterestDelegateFactory implements e_2<PointOfInterestDelegate> {
  private final a_2<AreaChecker> configProvider;

  /**
   * Supplies the load-for-product action. loaderProvider supplies the stations action.
   */
  private final a_2<LoadPointsOfInterestForProductAction> reporterProvider;

  private final a_2<GetStationsPointsOfInterestAction> loaderProvider;

  private final a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  public PointOfInterestDelegateFactory(a_2<AreaChecker> configProvider,
      a_2<LoadPointsOfInterestForProductAction> reporterProvider,
      a_2<GetStationsPointsOfInterestAction> loaderProvider,
      a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    this.configProvider = configProvider;
    this.reporterProvider = reporterProvider;
    this.loaderProvider = loaderProvider;
    this.sourceProvider = sourceProvider;
  }

  public static PointOfInterestDelegateFactory create(a_2<AreaChecker> configProvider,
      a_2<LoadPointsOfInterestForProductAction> reporterProvider,
      a_2<GetStationsPointsOfInterestAction> loaderProvider,
      a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    return new PointOfInterestDelegateFactory(configProvider, reporterProvider, loaderProvider, sourceProvider);
  }

  public static PointOfInterestDelegate newInstance(AreaChecker config,
      LoadPointsOfInterestForProductAction reporter, GetStationsPointsOfInterestAction loader,
      de.halfbit.knot3.CompositeKnot<RideState> source) {
    return new PointOfInterestDelegate(config, reporter, loader, source);
  }

  @Override
  public PointOfInterestDelegate get() {
    return newInstance(configProvider.get(), reporterProvider.get(), loaderProvider.get(), sourceProvider.get());
  }
}
