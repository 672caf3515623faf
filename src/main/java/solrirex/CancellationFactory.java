package solrirex;

import nx.e_2;
import app.ride.RideState;
import ty.a_2;

public final class CancellationFactory implements e_2<Cancellation> {
  private final a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  public CancellationFactory(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static CancellationFactory create(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider) {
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
