package solrirex;

import nx.e_2;
import app.ride.RideState;
import ty.a_2;

public final class MapMovementFeatureFactory implements e_2<MapMovementFeature> {
  private final a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  public MapMovementFeatureFactory(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static MapMovementFeatureFactory create(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    return new MapMovementFeatureFactory(sourceProvider);
  }

  public static MapMovementFeature newInstance(de.halfbit.knot3.CompositeKnot<RideState> source) {
    return new MapMovementFeature(source);
  }

  /**
   * Returns a new MapMovementFeature on every call. Only the ride state source is needed.
   */
  @Override
  public MapMovementFeature get() {
    return newInstance(sourceProvider.get());
  }
}
