package solrirex;

import dagger.internal.Factory;
import app.ride.RideState;
import javax.inject.Provider;

public final class CancellationFactory implements Factory<Cancellation> {
  private final Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  public CancellationFactory(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static CancellationFactory create(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    return new CancellationFactory(sourceProvider);
  }

  public static Cancellation newInstance(de.halfbit.knot3.CompositeKnot<RideState> source) {
    return new Cancellation(source);
  }

  /**
   * Returns a new Cancellation per call. The factory holds only the source provider.
   */
  @Override
  public Cancellation get() {
    return newInstance(sourceProvider.get());
  }
}
