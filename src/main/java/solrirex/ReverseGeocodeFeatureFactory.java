/*
 * Produces ReverseGeocodeFeature objects from a StateObserver and an RxJava Scheduler, both
 * supplied by providers.
 */
package solrirex;

import app.ride3.ReverseGeocodeFeature;
import app.ride.creation.StateObserver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReverseGeocodeFeatureFactory implements Factory<ReverseGeocodeFeature> {
  private final Provider<StateObserver> sessionProvider;

  private final Provider<io.reactivex.rxjava3.core.Scheduler> tracerProvider;

  public ReverseGeocodeFeatureFactory(Provider<StateObserver> sessionProvider,
      Provider<io.reactivex.rxjava3.core.Scheduler> tracerProvider) {
    this.sessionProvider = sessionProvider;
    this.tracerProvider = tracerProvider;
  }

  /**
   * Only stores the two providers; neither is resolved until get.
   */
  public static ReverseGeocodeFeatureFactory create(Provider<StateObserver> sessionProvider,
      Provider<io.reactivex.rxjava3.core.Scheduler> tracerProvider) {
    return new ReverseGeocodeFeatureFactory(sessionProvider, tracerProvider);
  }

  public static ReverseGeocodeFeature newInstance(StateObserver session, io.reactivex.rxjava3.core.Scheduler tracer) {
    // The StateObserver comes first and the Scheduler second, matching the feature constructor.
    return new ReverseGeocodeFeature(session, tracer);
  }

  @Override
  public ReverseGeocodeFeature get() {
    // Each call resolves both providers and returns a new ReverseGeocodeFeature. The Scheduler is
    // whichever one the provider yields, since the factory chooses none.
    return newInstance(sessionProvider.get(), tracerProvider.get());
  }
}
