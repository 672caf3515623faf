package solrirex;

import app.ride.creation.AreaChecker;
import nx.e_2;
import app.ride.RideState;
import ty.a_2;

public final class RideMapStateFactory implements e_2<RideMapState> {
  private final a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  private final a_2<AreaChecker> configProvider;

  private final a_2<io.reactivex.rxjava3.core.Scheduler> tracerProvider;

  public RideMapStateFactory(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<AreaChecker> configProvider, a_2<io.reactivex.rxjava3.core.Scheduler> tracerProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
    this.tracerProvider = tracerProvider;
  }

  public static RideMapStateFactory create(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<AreaChecker> configProvider, a_2<io.reactivex.rxjava3.core.Scheduler> tracerProvider) {
    return new RideMapStateFactory(sourceProvider, configProvider, tracerProvider);
  }

  /**
   * The order is source, AreaChecker, then io.reactivex.rxjava3.core.Scheduler. A new RideMapState is built each time.
   */
  public static RideMapState newInstance(de.halfbit.knot3.CompositeKnot<RideState> source, AreaChecker config,
      io.reactivex.rxjava3.core.Scheduler tracer) {
    return new RideMapState(source, config, tracer);
  }

  /**
   * Reads all three providers on every call. No instance is kept here.
   */
  @Override
  public RideMapState get() {
    return newInstance(sourceProvider.get(), configProvider.get(), tracerProvider.get());
  }
}
