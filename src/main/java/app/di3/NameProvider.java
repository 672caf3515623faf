package app.di3;

import nx.e_2;

/**
 * Supplies the ride id from the module's getRideId(), read each time get() runs.
 */
public final class NameProvider implements e_2<String> {
  private final RideStore module;

  public NameProvider(RideStore module) {
    this.module = module;
  }

  public static NameProvider create(RideStore module) {
    return new NameProvider(module);
  }

  public static String provideName(RideStore instance) {
    return nx.i_2.e(instance.getRideId());
  }

  @Override
  public String get() {
    return provideName(module);
  }
}
