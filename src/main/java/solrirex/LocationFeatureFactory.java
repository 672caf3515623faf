/*
 * Builds LocationFeature objects from the RideState composite knot and an OptionalLocationSource,
 * each obtained through its own provider.
 */
package solrirex;

import app.ride3.LocationFeature;
import app.location.OptionalLocationSource;
import dagger.internal.Factory;
import app.ride.RideState;
import javax.inject.Provider;

public final class LocationFeatureFactory implements Factory<LocationFeature> {
  private final Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  private final Provider<OptionalLocationSource> clockProvider;

  public LocationFeatureFactory(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<OptionalLocationSource> clockProvider) {
    this.sourceProvider = sourceProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Keeps both providers unused until get, so building the factory triggers no work.
   */
  public static LocationFeatureFactory create(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<OptionalLocationSource> clockProvider) {
    return new LocationFeatureFactory(sourceProvider, clockProvider);
  }

  public static LocationFeature newInstance(de.halfbit.knot3.CompositeKnot<RideState> source,
      OptionalLocationSource clock) {
    // The knot comes first and the OptionalLocationSource second, matching the LocationFeature
    // constructor. Callers holding both values can use this directly.
    return new LocationFeature(source, clock);
  }

  @Override
  public LocationFeature get() {
    // Both providers are asked on every call, knot first, and a new LocationFeature results each
    // time.
    return newInstance(sourceProvider.get(), clockProvider.get());
  }
}
