package app.di3;

import ride.RideLifecycle;

import dagger.internal.Factory;

/**
 * Reads getRideMode() from the module on each get(), passing it through Preconditions.checkNotNullFromProvides before returning.
 */
public final class EnvironmentProvider implements Factory<RideLifecycle> {
  private final RideStore module;

  public EnvironmentProvider(RideStore module) {
    this.module = module;
  }

  public static EnvironmentProvider create(RideStore module) {
    return new EnvironmentProvider(module);
  }

  public static RideLifecycle provideEnvironment(RideStore instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getRideMode());
  }

  @Override
  public RideLifecycle get() {
    return provideEnvironment(module);
  }
}
