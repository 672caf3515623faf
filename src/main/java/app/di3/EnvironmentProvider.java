package app.di3;

import ride.RideLifecycle;

import nx.e_2;

/**
 * Reads getRideMode() from the module on each get(), passing it through nx.i_2.e before returning.
 */
public final class EnvironmentProvider implements e_2<RideLifecycle> {
  private final RideStore module;

  public EnvironmentProvider(RideStore module) {
    this.module = module;
  }

  public static EnvironmentProvider create(RideStore module) {
    return new EnvironmentProvider(module);
  }

  public static RideLifecycle provideEnvironment(RideStore instance) {
    return nx.i_2.e(instance.getRideMode());
  }

  @Override
  public RideLifecycle get() {
    return provideEnvironment(module);
  }
}
