/*
 * Supplies the ride id by calling RideStore.getRideId() on every get(), and throws a
 * NullPointerException if it is null. The value is memoized only where the component wraps this
 * factory.
 */
package app.di3;

import dagger.internal.Factory;

public final class NameProvider implements Factory<String> {
  private final RideStore module;

  public NameProvider(RideStore module) {
    this.module = module;
  }

  public static NameProvider create(RideStore module) {
    return new NameProvider(module);
  }

  public static String provideName(RideStore instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getRideId());
  }

  @Override
  public String get() {
    return provideName(module);
  }
}
