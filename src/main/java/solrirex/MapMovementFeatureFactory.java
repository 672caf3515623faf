/*
 * Supplies MapMovementFeature objects, each built solely from the RideState composite knot that
 * its provider returns.
 */
package solrirex;

import app.ride3.MapMovementFeature;
import app.ride3.MapMovementFeature;
import dagger.internal.Factory;
import app.ride.RideState;
import javax.inject.Provider;

public final class MapMovementFeatureFactory implements Factory<MapMovementFeature> {
  private final Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  public MapMovementFeatureFactory(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Stores the provider only; no knot is requested until get.
   */
  public static MapMovementFeatureFactory create(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    return new MapMovementFeatureFactory(sourceProvider);
  }

  public static MapMovementFeature newInstance(de.halfbit.knot3.CompositeKnot<RideState> source) {
    return new MapMovementFeature(source);
  }

  @Override
  public MapMovementFeature get() {
    // Each call requests the knot again and wraps it in a new MapMovementFeature; the factory
    // itself holds no instance.
    return newInstance(sourceProvider.get());
  }
}
