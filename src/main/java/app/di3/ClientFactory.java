package app.di3;

import nx.e_2;

import ride.RideLifecycle;
import ride.RideUpdate;

/**
 * Every get() reads lifecycle again and calls module.createKnot with it; any sharing depends on
 * how the caller wraps this factory.
 */
public final class ClientFactory implements e_2<de.halfbit.knot3.CompositeKnot<RideUpdate>> {
  private final RideStore module;

  private final ty.a_2<RideLifecycle> lifecycle;

  public ClientFactory(RideStore module, ty.a_2<RideLifecycle> lifecycle) {
    this.module = module;
    this.lifecycle = lifecycle;
  }

  public static ClientFactory create(RideStore module, ty.a_2<RideLifecycle> lifecycle) {
    return new ClientFactory(module, lifecycle);
  }

  public static de.halfbit.knot3.CompositeKnot<RideUpdate> provideClient(RideStore instance, RideLifecycle lifecycle) {
    return nx.i_2.e(instance.createKnot(lifecycle));
  }

  @Override
  public de.halfbit.knot3.CompositeKnot<RideUpdate> get() {
    return provideClient(module, lifecycle.get());
  }
}
