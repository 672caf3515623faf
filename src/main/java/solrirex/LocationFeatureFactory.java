package solrirex;

import app.location.OptionalLocationSource;
import nx.e_2;
import app.ride.RideState;
import ty.a_2;

public final class LocationFeatureFactory implements e_2<LocationFeature> {
  private final a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  /**
   * Supplies the OptionalLocationSource, which is passed as the feature's second constructor
   * argument.
   */
  private final a_2<OptionalLocationSource> clockProvider;

  public LocationFeatureFactory(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<OptionalLocationSource> clockProvider) {
    this.sourceProvider = sourceProvider;
    this.clockProvider = clockProvider;
  }

  public static LocationFeatureFactory create(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<OptionalLocationSource> clockProvider) {
    return new LocationFeatureFactory(sourceProvider, clockProvider);
  }

  public static LocationFeature newInstance(de.halfbit.knot3.CompositeKnot<RideState> source,
      OptionalLocationSource clock) {
    return new LocationFeature(source, clock);
  }

  /**
   * Returns a new LocationFeature per call, built from whatever both providers return at that
   * moment.
   */
  @Override
  public LocationFeature get() {
    return newInstance(sourceProvider.get(), clockProvider.get());
  }
}
