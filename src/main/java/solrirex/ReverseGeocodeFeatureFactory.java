package solrirex;

import app.ride.creation.StateObserver;
import nx.e_2;
import ty.a_2;

public final class ReverseGeocodeFeatureFactory implements e_2<ReverseGeocodeFeature> {
  /**
   * Supplies the StateObserver. This factory takes no ride state source directly.
   */
  private final a_2<StateObserver> sessionProvider;

  private final a_2<io.reactivex.rxjava3.core.Scheduler> tracerProvider;

  public ReverseGeocodeFeatureFactory(a_2<StateObserver> sessionProvider,
      a_2<io.reactivex.rxjava3.core.Scheduler> tracerProvider) {
    this.sessionProvider = sessionProvider;
    this.tracerProvider = tracerProvider;
  }

  public static ReverseGeocodeFeatureFactory create(a_2<StateObserver> sessionProvider,
      a_2<io.reactivex.rxjava3.core.Scheduler> tracerProvider) {
    return new ReverseGeocodeFeatureFactory(sessionProvider, tracerProvider);
  }

  public static ReverseGeocodeFeature newInstance(StateObserver session, io.reactivex.rxjava3.core.Scheduler tracer) {
    return new ReverseGeocodeFeature(session, tracer);
  }

  /**
   * Builds a new feature on each call from both providers.
   */
  @Override
  public ReverseGeocodeFeature get() {
    return newInstance(sessionProvider.get(), tracerProvider.get());
  }
}
