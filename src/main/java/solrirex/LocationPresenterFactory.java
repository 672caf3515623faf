package solrirex;

import app.ride.creation.AreaChecker;
import nx.e_2;
import app.ride.RideState;
import ty.a_2;

public final class LocationPresenterFactory implements e_2<LocationPresenter> {
  private final a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  private final a_2<AreaChecker> configProvider;

  public LocationPresenterFactory(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<AreaChecker> configProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  public static LocationPresenterFactory create(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<AreaChecker> configProvider) {
    return new LocationPresenterFactory(sourceProvider, configProvider);
  }

  /**
   * Direct construction for callers that already hold both values.
   */
  public static LocationPresenter newInstance(de.halfbit.knot3.CompositeKnot<RideState> source,
      AreaChecker config) {
    return new LocationPresenter(source, config);
  }

  /**
   * Returns a new presenter per call. configProvider supplies the AreaChecker and is read again on
   * every call.
   */
  @Override
  public LocationPresenter get() {
    return newInstance(sourceProvider.get(), configProvider.get());
  }
}
