/*
 * Supplies RideMapState objects built from the RideState composite knot, an AreaChecker and an
 * RxJava Scheduler, each taken from its own provider. The factory stores the providers and
 * resolves them only when get runs.
 */
package solrirex;

import app.ride3.RideMapState;
import app.ride.creation.AreaChecker;
import dagger.internal.Factory;
import app.ride.RideState;
import javax.inject.Provider;

public final class RideMapStateFactory implements Factory<RideMapState> {
  private final Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  private final Provider<AreaChecker> configProvider;

  private final Provider<io.reactivex.rxjava3.core.Scheduler> tracerProvider;

  /**
   * Stores the three providers without calling any of them.
   */
  public RideMapStateFactory(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<AreaChecker> configProvider, Provider<io.reactivex.rxjava3.core.Scheduler> tracerProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
    this.tracerProvider = tracerProvider;
  }

  public static RideMapStateFactory create(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<AreaChecker> configProvider, Provider<io.reactivex.rxjava3.core.Scheduler> tracerProvider) {
    // Mirrors the constructor; creating the factory triggers no dependency lookups.
    return new RideMapStateFactory(sourceProvider, configProvider, tracerProvider);
  }

  /**
   * The order is source, AreaChecker, then io.reactivex.rxjava3.core.Scheduler. A new RideMapState is built each time.
   */
  public static RideMapState newInstance(de.halfbit.knot3.CompositeKnot<RideState> source, AreaChecker config,
      io.reactivex.rxjava3.core.Scheduler tracer) {
    return new RideMapState(source, config, tracer);
  }

  @Override
  public RideMapState get() {
    // Resolves the knot, then the AreaChecker, then the Scheduler on every call, so each
    // RideMapState receives whatever those providers return at that moment.
    return newInstance(sourceProvider.get(), configProvider.get(), tracerProvider.get());
  }
}
