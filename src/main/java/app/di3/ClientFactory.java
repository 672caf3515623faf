/*
 * Builds the composite ride knot by handing a RideStore the RideLifecycle from its provider and
 * calling createKnot on every get(). A null result throws a NullPointerException.
 */
package app.di3;

import dagger.internal.Factory;

import ride.RideLifecycle;
import ride.RideUpdate;

public final class ClientFactory implements Factory<de.halfbit.knot3.CompositeKnot<RideUpdate>> {
  private final RideStore module;

  private final javax.inject.Provider<RideLifecycle> lifecycle;

  public ClientFactory(RideStore module, javax.inject.Provider<RideLifecycle> lifecycle) {
    this.module = module;
    this.lifecycle = lifecycle;
  }

  public static ClientFactory create(RideStore module, javax.inject.Provider<RideLifecycle> lifecycle) {
    return new ClientFactory(module, lifecycle);
  }

  public static de.halfbit.knot3.CompositeKnot<RideUpdate> provideClient(RideStore instance, RideLifecycle lifecycle) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createKnot(lifecycle));
  }

  @Override
  public de.halfbit.knot3.CompositeKnot<RideUpdate> get() {
    // The lifecycle provider is read again on each call, so which RideLifecycle the knot receives
    // depends on that provider. The component passes a memoized one here.
    return provideClient(module, lifecycle.get());
  }
}
